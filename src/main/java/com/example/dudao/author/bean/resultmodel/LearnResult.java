/*
 * Holds a page of RowsBean entries plus a total; each entry is nine Strings, two of them dates,
 * exposed only through getters.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class LearnResult extends BaseModel {

    /**
     * The list is returned as stored, so callers share it with this model.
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
        private String synopsis;
        private String imgurl;
        /**
         * publishdate and createdate are separate date strings with no link between them here, so
         * a screen must choose which one to show or sort by.
         */
        private String publishdate;
        private String createdate;
        private String createdbyId;
        private String seenum;
        private String commentnum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getCreatedbyId() {
            return createdbyId;
        }

        public String getSeenum() {
            return seenum;
        }

        public String getCommentnum() {
            return commentnum;
        }
    }
}
