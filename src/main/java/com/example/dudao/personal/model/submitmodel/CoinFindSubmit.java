/*
 * Request model that wraps a DataBean with a single wechat string for BaseSubmitModel. The sign
 * and random strings are held in separate private fields.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class CoinFindSubmit extends BaseSubmitModel<CoinFindSubmit.DataBean>{

    private String sign;
    private String random;

    public CoinFindSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String wechat;

        public DataBean(String wechat) {
            this.wechat = wechat;
        }
    }
}
