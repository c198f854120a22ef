/*
 * Request model that wraps a DataBean holding one webchat string and passes it to BaseSubmitModel.
 * It also keeps sign and random strings, which nothing in this class reads back.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class BoundWebchatSubmitMode extends BaseSubmitModel<BoundWebchatSubmitMode.DataBean>{

    private String sign;
    private String random;

    public BoundWebchatSubmitMode(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String webchat;

        public DataBean(String webchat) {
            this.webchat = webchat;
        }


    }
}
