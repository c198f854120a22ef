/*
 * Paged request for the list of lines. PLineChange.getLinesData fills page and rows from its own
 * arguments and adds a sign built from a random string that is also sent in the body.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class LineChangeSubmit extends BaseSubmitModel<LineChangeSubmit.DataBean> {

    public LineChangeSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;

    public static class DataBean {
        private String page;
        private String rows;

        public DataBean(String page, String rows) {
            this.page = page;
            this.rows = rows;
        }
    }
}
