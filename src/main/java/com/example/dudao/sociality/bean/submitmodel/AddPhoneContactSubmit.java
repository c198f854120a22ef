/*
 * The request that uploads phone contacts as friends. A DataBean with one friends string is
 * wrapped by BaseSubmitModel, with sign and random alongside.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class AddPhoneContactSubmit extends BaseSubmitModel<AddPhoneContactSubmit.DataBean> {

    private String sign;
    private String random;

    public AddPhoneContactSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {


        /**
         * The whole contact set travels as one string.
         */
        private String friends;

        public DataBean(String friends) {
            this.friends = friends;
        }

    }

}
