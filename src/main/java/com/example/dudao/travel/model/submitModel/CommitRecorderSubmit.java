/*
 * Paged request body: DataBean holds page and rows as strings, and the outer object adds sign and
 * random. Gson uses the field names as JSON keys, so renaming one changes the request.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class CommitRecorderSubmit extends BaseSubmitModel<CommitRecorderSubmit.DataBean> {

    public CommitRecorderSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;
    public static class DataBean{
        private String page;
        private String rows;

        public DataBean(String page, String rows) {
            this.page = page;
            this.rows = rows;
        }
    }
}
