package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * A page of e-books (store lists, search, ranking, shelf).
 */
public class FictionRecommendationModel extends BaseModel {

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
        /**
         * The book's id in shelf rows, where id is the shelf entry.
         */
        private String ebookId;
        private String name;
        private String authorname;
        private String synopsis;
        private String imgurl;
        private String wordnum;
        private String newedit;
        /**
         * Selection state of the shelf's edit mode; not part of the response.
         */
        private boolean checked;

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

        public String getWordnum() {
            return wordnum;
        }

        public String getNewedit() {
            return newedit;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
