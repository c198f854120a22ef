/*
 * A request carrying one dynamic id. The DataBean holds only dynamicId and is wrapped by
 * BaseSubmitModel, with sign and random stored beside it.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class CommunityDtReadSubmit extends BaseSubmitModel<CommunityDtReadSubmit.DataBean> {

    private String sign;
    private String random;

    public CommunityDtReadSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * dynamicId : 动态id
         */

        private String dynamicId;

        /**
         * The id is stored as given.
         */
        public DataBean(String dynamicId) {
            this.dynamicId = dynamicId;
        }
    }
}
