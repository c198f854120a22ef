/*
 * Request body holding one lineId plus sign and random. PLineChange sends this same shape to both
 * the start-line endpoint and the change-line endpoint.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class StartLinSubmit extends BaseSubmitModel<StartLinSubmit.DataBean> {

    public StartLinSubmit (DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;
    public static class DataBean{

        private String lineId;

        public DataBean(String lineId) {
            this.lineId = lineId;
        }
    }
}
