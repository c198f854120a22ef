/*
 * Response model holding one page of books in rows and the count over all pages in total. The
 * fields have no setters and are filled from the response.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Paper books offered when picking a book to take notes on.
 */
public class BookListForChooseResult extends BaseModel {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One book. Every field is a raw string exactly as received; none is parsed or checked here.
     */
    public static class RowsBean {

        private String id;
        private String name;
        private String authorname;
        private String press;
        private String picture;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getPress() {
            return press;
        }

        public String getPicture() {
            return picture;
        }
    }
}
