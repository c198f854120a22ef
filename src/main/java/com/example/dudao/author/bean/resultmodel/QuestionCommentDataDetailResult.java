/*
 * Stores a reply page as RowsBean entries and a total kept apart from the list, so total can
 * differ from getRows().size(); the class offers getters only.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Replies under one question comment, one page at a time.
 */
public class QuestionCommentDataDetailResult extends BaseModel {

    /**
     * The getter returns this list itself, not a copy.
     */
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        private String id;
        private String content;
        /**
         * createDate and the other fields are plain Strings; the class neither parses nor orders
         * them, so replies appear in whatever order the list holds.
         */
        private String createDate;
        private String createbyId;
        private String replyId;
        private String fromnickname;
        private String fromimageurl;
        private String tonickname;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreatebyId() {
            return createbyId;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getFromnickname() {
            return fromnickname;
        }

        public String getFromimageurl() {
            return fromimageurl;
        }

        public String getTonickname() {
            return tonickname;
        }
    }
}
