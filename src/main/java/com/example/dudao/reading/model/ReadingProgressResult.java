package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

/**
 * rows holds the saved reading position, or nothing.
 */
public class ReadingProgressResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {

        private String listId;
        /**
         * Character offset into the chapter text.
         */
        private int firstindex;

        public String getListId() {
            return listId;
        }

        public int getFirstindex() {
            return firstindex;
        }
    }
}
