/*
 * Holds a page of readings plus an int total. Each row has the book (name, author, image), the
 * chapter (listsort, listtitle), fileurl, the reader's nickname and image, date and counters.
 * likenum, islike and palying have setters, so a list can change a row's like state or playing
 * mark in place without reloading.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Recorded readings (voice files) of e-book chapters.
 */
public class MyReadsResult extends BaseModel {

    /**
     * May be null when unset. total is separate and defaults to 0.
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
        private String ebookname;
        private String ebookauthor;
        private String ebookimg;
        private String listsort;
        private String listtitle;
        /**
         * The voice file's address. Nothing here checks whether it is null or empty.
         */
        private String fileurl;
        private String remarks;
        private String nickname;
        private String userimg;
        private String createdate;
        private String palynum;
        /**
         * Counters are strings, including palynum, so they must be parsed before any numeric use.
         */
        private String commentnum;
        private String likenum;
        private String islike;
        /**
         * Whether this reading is playing now; kept by the list, not part of the response.
         */
        private boolean palying;

        public String getId() {
            return id;
        }

        public String getEbookname() {
            return ebookname;
        }

        public String getEbookauthor() {
            return ebookauthor;
        }

        public String getEbookimg() {
            return ebookimg;
        }

        public String getListsort() {
            return listsort;
        }

        public String getListtitle() {
            return listtitle;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserimg() {
            return userimg;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getPalynum() {
            return palynum;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getLikenum() {
            return likenum;
        }

        /**
         * Lets a list update the count after a like without reloading. The value is a string, so
         * an increment means parse and reformat, for example "12" becomes "13".
         */
        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public String getIslike() {
            return islike;
        }

        /**
         * islike is a string too, so it is changed and compared as text, not as a boolean.
         */
        public void setIslike(String islike) {
            this.islike = islike;
        }

        public boolean isPalying() {
            return palying;
        }

        /**
         * Nothing here keeps at most one row marked as playing. Clearing the flag on other rows is
         * the caller's job.
         */
        public void setPalying(boolean palying) {
            this.palying = palying;
        }
    }
}
