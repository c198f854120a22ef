/*
 * Request body that reports a paces value for a lineId, both as strings, together with sign and
 * random. Gson writes each private field under its own name as a JSON key.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class PacesCommitSubmit extends BaseSubmitModel<PacesCommitSubmit.DataBean> {


    public PacesCommitSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;

    public static class DataBean{
        private String paces;
        private String lineId;

        public DataBean(String paces, String lineId) {
            this.paces = paces;
            this.lineId = lineId;
        }
    }
}
