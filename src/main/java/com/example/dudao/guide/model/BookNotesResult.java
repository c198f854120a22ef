/*
 * Response model holding one page of a book's notes in rows and the count over all pages in total.
 * Only the checked flag can be changed after the response is read.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class BookNotesResult extends BaseModel {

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
         * Kept as a string, so sorting or arithmetic by page needs parsing first.
         */
        private String pagenum;
        private String contentHtml;
        private String contentText;
        private String imgurl;
        private String createdate;
        /**
         * Selection state of the list's edit mode; not part of the response.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getPagenum() {
            return pagenum;
        }

        public String getContentHtml() {
            return contentHtml;
        }

        public String getContentText() {
            return contentText;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getCreatedate() {
            return createdate;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * This is the only setter on the row, so edit mode can toggle selection while every other
         * field stays as received. The flag starts false.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
