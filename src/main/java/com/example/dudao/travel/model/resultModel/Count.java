/*
 * Lists step-exchange records, each with coins, a description, a date and a step count, all kept
 * as strings.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 步数兑换记录
 */
public class Count extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String bookcoin;
        private String content;
        private String createDate;
        private String paces;

        public String getBookcoin() { return bookcoin; }
        public String getContent() { return content; }
        public String getCreateDate() { return createDate; }
        public String getPaces() { return paces; }
    }
}
