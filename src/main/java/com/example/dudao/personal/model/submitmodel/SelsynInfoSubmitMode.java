/*
 * Request model whose DataBean carries merge, mobile, device type and device info strings. The
 * DataBean is passed to BaseSubmitModel, with sign and random held beside it.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class SelsynInfoSubmitMode extends BaseSubmitModel<SelsynInfoSubmitMode.DataBean> {

    private String sign;
    private String random;

    public SelsynInfoSubmitMode(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String merge;
        private String mobile;
        private String devicetype;
        private String deviceinfo;

        /**
         * Takes four parameters of the same type with merge first, so positional arguments must
         * start with it.
         */
        public DataBean(String merge, String mobile, String devicetype, String deviceinfo) {
            this.merge = merge;
            this.mobile = mobile;
            this.devicetype = devicetype;
            this.deviceinfo = deviceinfo;
        }

    }
}
