/*
 * Holds a page of the user's published items plus an int total. One RowsBean class covers every
 * item kind, which type tells apart, so fields unrelated to a row's kind may be null.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class MyPublishResult extends BaseModel {

    private List<RowsBean> rows;
    /**
     * An int that defaults to 0. It is not derived from rows.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        /**
         * "0" or "3" a post, "1" a note, "2" a reading.
         */
        private String type;
        private String id;
        private String title;
        private String content;
        private String imgurl;
        private String createdate;
        /**
         * The see, like and comment counts are strings, so arithmetic or sorting on them needs
         * parsing.
         */
        private String seenum;
        private String likenum;
        private String commentnum;
        /**
         * notecontent and readurl sit next to the post fields in the same bean. Read them after
         * checking type, since a row of another kind may leave them null.
         */
        private String notecontent;
        private String readurl;

        public String getType() {
            return type;
        }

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

        public String getSeenum() {
            return seenum;
        }

        public String getLikenum() {
            return likenum;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getNotecontent() {
            return notecontent;
        }

        public String getReadurl() {
            return readurl;
        }
    }
}
