/*
 * Wallet help entries, each with title, content, question and rank text, plus a selection flag.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 钱包帮助
 */
public class HelpMsgResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String title;
        private String content;
        private String question;
        private String rank;
        /**
         * The only field with a setter; it starts false unless the parsed data sets it, and
         * callers can change it afterwards.
         */
        private boolean select;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getQuestion() { return question; }
        public String getRank() { return rank; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
