/*
 * Carries one page of history entries with a total count. Each RowsBean holds its own id, an
 * ebookId, the book name, author, synopsis and image URL, all Strings. Nothing but getters exist,
 * so every value is set from outside the class and stays null or 0 if it is absent.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class ReadingHistoryResult extends BaseModel {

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
        private String ebookId;
        private String name;
        private String authorname;
        private String synopsis;
        private String imgurl;

        public String getId() {
            return id;
        }

        public String getEbookId() {
            return ebookId;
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
