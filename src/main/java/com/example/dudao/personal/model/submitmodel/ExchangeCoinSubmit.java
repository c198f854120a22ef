/*
 * Request model that wraps a DataBean with one code string and passes it to BaseSubmitModel. The
 * sign and random strings are held privately beside it.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class ExchangeCoinSubmit extends BaseSubmitModel<ExchangeCoinSubmit.DataBean> {

    private String sign;
    private String random;

    public ExchangeCoinSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String code;

        public DataBean(String code) {
            this.code = code;
        }
    }
}
