/*
 * Response model holding one page of coin-claim records in rows, each a coin amount and a creation
 * date as strings, plus the count over all pages in total.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class ReceiveHistoryResult extends BaseModel {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        private String coin;
        private String createdate;

        public String getCoin() {
            return coin;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
