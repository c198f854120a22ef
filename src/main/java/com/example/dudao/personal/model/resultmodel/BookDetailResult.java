/*
 * Holds one e-book's detail response. rows is a single RowsBean with the book's fields, and its
 * nested ListBean carries the latest chapter's sort number and title. Every value is a String,
 * including counts, price and yes/no flags, so callers parse or compare strings themselves.
 * Neither class has setters: the fields are read-only through getters.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * E-book detail; rows holds the one book, not a list.
 */
public class BookDetailResult extends BaseModel {

    /**
     * Object fields default to null, so rows stays null unless it is filled. Check it before
     * chaining getRows().getX().
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String name;
        private String imgurl;
        private String synopsis;
        private String authorId;
        private String authorName;
        private String typeName;
        private String stype;
        /**
         * wordnum, readnum, nowprice and listnum are strings. Numeric use needs parsing, plus
         * handling for null or non-numeric text.
         */
        private String wordnum;
        private String readnum;
        private String nowprice;
        private String listnum;
        /**
         * These six flags are strings, not booleans, so tests against them must be string
         * comparisons. Their allowed values are not defined in this class.
         */
        private String isend;
        private String isfree;
        private String isbuy;
        private String isactivity;
        private String isjoinshelf;
        private String isrealbook;
        /**
         * The latest chapter.
         */
        private ListBean list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getStype() {
            return stype;
        }

        public String getWordnum() {
            return wordnum;
        }

        public String getReadnum() {
            return readnum;
        }

        public String getNowprice() {
            return nowprice;
        }

        public String getListnum() {
            return listnum;
        }

        public String getIsend() {
            return isend;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getIsbuy() {
            return isbuy;
        }

        public String getIsactivity() {
            return isactivity;
        }

        public String getIsjoinshelf() {
            return isjoinshelf;
        }

        public String getIsrealbook() {
            return isrealbook;
        }

        /**
         * May be null. Check it before reading getTitle or getSortno.
         */
        public ListBean getList() {
            return list;
        }

        /**
         * sortno is a String as well, so ordering chapters by it needs parsing ("10" sorts before
         * "9" as text).
         */
        public static class ListBean {

            private String sortno;
            private String title;

            public String getSortno() {
                return sortno;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
