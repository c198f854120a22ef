/*
 * Models one author response: a name and synopsis, plus a nested list of book rows each carrying
 * its own id, name, author name, synopsis and image URL. Only getters exist, so the values can
 * only be read.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * rows holds the one author with the author's books.
 */
public class BookAuthorDetailResult extends BaseModel {

    /**
     * A single object, not a list; getRows is null until something fills it.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {

        private String name;
        private String synopsis;
        /**
         * May be null as well as empty, since nothing here initialises it.
         */
        private List<EbooksBean> ebooks;

        public String getName() {
            return name;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public List<EbooksBean> getEbooks() {
            return ebooks;
        }

        /**
         * Each book repeats its author name separately from RowsBean.name, and nothing here keeps
         * the two in step.
         */
        public static class EbooksBean {

            private String id;
            private String name;
            private String authorname;
            private String synopsis;
            private String imgurl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAuthorname() {
                return authorname;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
