/*
 * Holds a page of category rows plus a total, each row with an id, name, image URL and book count,
 * all readable only through getters.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class ClassificationResult extends BaseModel {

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
        private String name;
        private String imgurl;
        /**
         * The count is text; parse it before any arithmetic and allow for null.
         */
        private String ebooknum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getEbooknum() {
            return ebooknum;
        }
    }
}
