/*
 * Report-notice response: rows is a list of title/content pairs with no total or paging, and it
 * stays null if nothing fills it.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 举报须知
 */
public class ReportNoticeResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
