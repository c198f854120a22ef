/*
 * Paged ranking request for one line, with sign and random. PLineRanking.getRankingList takes
 * lineId from SpUtils and page and rows from its caller, then serializes the request with Gson.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class RankinigSubmit extends BaseSubmitModel<RankinigSubmit.DataBean> {

    public RankinigSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;

    public static class DataBean {
        private String lineId;
        private String page;
        private String rows;

        public DataBean(String lineId, String page, String rows) {
            this.lineId = lineId;
            this.page = page;
            this.rows = rows;
        }
    }
}
