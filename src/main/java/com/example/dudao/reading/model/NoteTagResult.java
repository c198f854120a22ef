/*
 * Holds one page of note entries in rows plus a separate total. Nothing but getters exist, so
 * every value is set from outside the class, and a field left unset stays null or 0.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class NoteTagResult extends BaseModel {

    private List<RowsBean> rows;
    /**
     * Reported count kept beside rows; the class never checks it against rows.size().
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
        private String ebookId;
        private String listId;
        private String listsort;
        private String listtitle;
        private String linecontent;
        private String notecontent;
        /**
         * Character offsets of the noted text in the chapter.
         */
        private int startindex;
        /**
         * Read together with startindex; an int here, unlike the String offsets in
         * ReadingAndNotesResult.ResultBean.
         */
        private int endindex;
        private String createdate;

        public String getId() {
            return id;
        }

        public String getEbookId() {
            return ebookId;
        }

        public String getListId() {
            return listId;
        }

        public String getListsort() {
            return listsort;
        }

        public String getListtitle() {
            return listtitle;
        }

        public String getLinecontent() {
            return linecontent;
        }

        public String getNotecontent() {
            return notecontent;
        }

        public int getStartindex() {
            return startindex;
        }

        public int getEndindex() {
            return endindex;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
