/*
 * Paged request scoped to a line: DataBean carries lineId, page and rows as strings, and the outer
 * object adds sign and random. Gson keys come from these field names, so renaming a field renames
 * its key.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class GiftStepsSubmit extends BaseSubmitModel<GiftStepsSubmit.DataBean> {

    public GiftStepsSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign ;
    private String random;
    public static class DataBean{
        private String lineId;
        private String page;
        private String rows;
        public DataBean(String lineId, String page, String rows){
            this.lineId = lineId;
            this.page = page;
            this.rows = rows;
        }
    }
}
