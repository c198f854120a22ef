/*
 * Response model holding one page of videos in rows, plus the count over all pages in total. Each
 * row keeps its counts and flags as strings, and only the like count, like flag and collect flag
 * can be changed after reading.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class VideoResult extends BaseModel {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One video. Counts such as commentnum and likenum are text, not numbers, so they need parsing
     * before any arithmetic.
     */
    public static class RowsBean {

        private String id;
        private String title;
        private String imgurl;
        private String videourl;
        private String commentnum;
        private String likenum;
        private String islike;
        private String iscollect;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getLikenum() {
            return likenum;
        }

        /**
         * The like count, like flag and collect flag are the only fields with setters, so they can
         * be changed in place while the rest stay as received. A new count must be written as
         * text, for example "12" becoming "13".
         */
        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public String getIslike() {
            return islike;
        }

        public void setIslike(String islike) {
            this.islike = islike;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }
    }
}
