/*
 * Holds a page of posts as RowsBean entries with a separate total; each entry keeps eleven
 * Strings, read through plain getters.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Questions posted in the author exchange area.
 */
public class ExchangeResult extends BaseModel {

    /**
     * total is stored apart from rows, so it can differ from getRows().size().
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
        private String title;
        private String content;
        /**
         * imgurl and the later imageurl are different fields with near-identical names; mixing up
         * getImgurl and getImageurl returns the other image string.
         */
        private String imgurl;
        private String createdate;
        private String createdbyId;
        private String nickname;
        private String imageurl;
        /**
         * iselite, seenum and commentnum are Strings, so the counts must be parsed before any
         * arithmetic, and iselite must be compared as text.
         */
        private String iselite;
        private String seenum;
        private String commentnum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getCreatedbyId() {
            return createdbyId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getIselite() {
            return iselite;
        }

        public String getSeenum() {
            return seenum;
        }

        public String getCommentnum() {
            return commentnum;
        }
    }
}
