/*
 * Holds a page of projects as a RowsBean list plus total. Each RowsBean has fourteen String fields
 * with one getter apiece, and nothing in the class derives one value from another.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class CrowdResult extends BaseModel {

    /**
     * getRows returns the held list, not a copy.
     */
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Amounts, counts and the progress percent arrive as strings; progress is parsed with
     * Integer.valueOf.
     */
    public static class RowsBean {

        private String id;
        private String name;
        private String synopsis;
        private String imgurl;
        /**
         * amount and getamount are two separate strings, and progress is stored on its own rather
         * than computed from their ratio here.
         */
        private String amount;
        private String getamount;
        private String progress;
        /**
         * status arrives as text like the others, so tests on it are string comparisons, where "1"
         * and "01" differ.
         */
        private String status;
        private String supportnum;
        private String surplusday;
        private String commentnum;
        private String likenum;
        private String sharenum;
        /**
         * islike is a String rather than a boolean, so code must compare its text instead of
         * testing it directly.
         */
        private String islike;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getAmount() {
            return amount;
        }

        public String getGetamount() {
            return getamount;
        }

        public String getProgress() {
            return progress;
        }

        public String getStatus() {
            return status;
        }

        public String getSupportnum() {
            return supportnum;
        }

        public String getSurplusday() {
            return surplusday;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getLikenum() {
            return likenum;
        }

        public String getSharenum() {
            return sharenum;
        }

        public String getIslike() {
            return islike;
        }
    }
}
