package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Response model holding one page of books the user has noted, plus the count over all pages in
 * total. ReadingNotesFragment shows the rows in its grid and opens the notes for each one.
 */
public class UnderstandBookListResult extends BaseModel {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * type picks the notes screen: "2" opens the electronic-book list and any other value opens
     * the paper one. id is the book id sent when deleting.
     */
    public static class RowsBean {

        private String id;
        private String bookname;
        private String authorname;
        private String pressname;
        private String imgurl;
        private String type;

        public String getId() {
            return id;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getPressname() {
            return pressname;
        }

        public String getBookname() {
            return bookname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getType() {
            return type;
        }
    }
}
