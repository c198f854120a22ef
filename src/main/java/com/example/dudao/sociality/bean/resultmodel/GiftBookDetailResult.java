/*
 * A response model for one gift book record. It holds a single RowsBean with the ebook id, name,
 * author and image, plus the receive status, give date, give count and give identifier. Every
 * value is a string exactly as set, and nothing is parsed or checked.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

public class GiftBookDetailResult extends BaseModel {

    /**
     * This is null until it is set, so check it before reading its fields.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * A plain holder with no behaviour beyond its getters and setters; each getter returns null
     * until its setter runs.
     */
    public static class RowsBean {

        private String ebookId;
        private String ebookname;
        private String ebookauthor;
        private String ebookimg;
        private String receivestatus;
        /**
         * givedate and givenum stay as strings, so any date or number handling is left to the
         * caller.
         */
        private String givedate;
        private String givenum;
        private String giveident;

        public String getGiveident() {
            return giveident;
        }

        public void setGiveident(String giveident) {
            this.giveident = giveident;
        }

        public String getEbookId() {
            return ebookId;
        }

        public void setEbookId(String ebookId) {
            this.ebookId = ebookId;
        }

        public String getEbookname() {
            return ebookname;
        }

        public void setEbookname(String ebookname) {
            this.ebookname = ebookname;
        }

        public String getEbookauthor() {
            return ebookauthor;
        }

        public void setEbookauthor(String ebookauthor) {
            this.ebookauthor = ebookauthor;
        }

        public String getEbookimg() {
            return ebookimg;
        }

        public void setEbookimg(String ebookimg) {
            this.ebookimg = ebookimg;
        }

        public String getReceivestatus() {
            return receivestatus;
        }

        public void setReceivestatus(String receivestatus) {
            this.receivestatus = receivestatus;
        }

        public String getGivedate() {
            return givedate;
        }

        public void setGivedate(String givedate) {
            this.givedate = givedate;
        }

        public String getGivenum() {
            return givenum;
        }

        public void setGivenum(String givenum) {
            this.givenum = givenum;
        }
    }
}
