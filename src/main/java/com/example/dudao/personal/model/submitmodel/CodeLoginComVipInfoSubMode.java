/*
 * Request model whose DataBean carries mobile, webchat, password, nickname, device type and device
 * info. The DataBean is handed to BaseSubmitModel, and separate sign and random strings are kept
 * beside it.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class CodeLoginComVipInfoSubMode extends BaseSubmitModel<CodeLoginComVipInfoSubMode.DataBean> {

    private String sign;
    private String random;

    public CodeLoginComVipInfoSubMode(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String mobile;
        private String webchat;
        private String password;
        private String nickname;
        private String devicetype;
        private String deviceinfo;

        /**
         * Takes six String parameters in a fixed order; since they all share one type, a
         * positional mix-up such as swapping nickname and password still compiles.
         */
        public DataBean(String mobile, String webchat, String password, String nickname, String devicetype, String deviceinfo) {
            this.mobile = mobile;
            this.webchat = webchat;
            this.password = password;
            this.nickname = nickname;
            this.devicetype = devicetype;
            this.deviceinfo = deviceinfo;
        }
    }
}
