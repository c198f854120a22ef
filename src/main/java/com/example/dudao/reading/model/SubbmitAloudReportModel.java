/*
 * Request payload for a report: a DataBean holding a read id, a reason and content is passed to
 * BaseSubmitModel, with the sign and random strings stored next to it. No getters are declared, so
 * the fields can only be set through the constructors.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseSubmitModel;

public class SubbmitAloudReportModel extends BaseSubmitModel<SubbmitAloudReportModel.DataBean> {

    private String sign;
    private String random;

    public SubbmitAloudReportModel(DataBean result, String sign, String random) {
        super(result);
        this.sign = sign;
        this.random = random;
    }

    /**
     * Static, so a DataBean can be built on its own before it is wrapped by the outer model.
     */
    public static class DataBean {
        private String readId;
        private String reason;
        private String content;

        public DataBean(String readId, String reason, String content) {
            this.readId = readId;
            this.reason = reason;
            this.content = content;
        }
    }
}
