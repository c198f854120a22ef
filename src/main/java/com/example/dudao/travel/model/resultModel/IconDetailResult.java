/*
 * Coin detail list: a total count and, per row, an int coin amount, a description and a creation
 * date string.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 书币明细
 */
public class IconDetailResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private int bookcoin;
        private String content;
        private String createdate;

        public int getBookcoin() { return bookcoin; }
        public String getContent() { return content; }
        public String getCreatedate() { return createdate; }
    }
}
