/*
 * Holds a page of bookmark rows plus a total count. Each row keeps its ids, sort number, title,
 * position, excerpt and creation date as Strings, and only getters exist.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class BookMarkTagResult extends BaseModel {

    private List<RowsBean> rows;
    /**
     * An int, so it reads 0 when unset, the same as a real count of zero.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        private String id;
        private String listId;
        /**
         * Text, not a number: compared as Strings, "10" sorts before "9" unless parsed first.
         */
        private String sortno;
        private String title;
        /**
         * Character offset of the mark in the chapter text; callers parse it with
         * Integer.parseInt.
         */
        private String firstindex;
        /**
         * Stored apart from firstindex, and nothing here checks that the two agree.
         */
        private String firstcontent;
        /**
         * Raw date text with no parsing or format check here.
         */
        private String createdate;

        public String getId() {
            return id;
        }

        public String getListId() {
            return listId;
        }

        public String getSortno() {
            return sortno;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstindex() {
            return firstindex;
        }

        public String getFirstcontent() {
            return firstcontent;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
