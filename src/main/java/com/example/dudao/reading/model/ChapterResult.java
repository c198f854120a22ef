/*
 * Holds a page of chapter rows plus a total, where each row mixes server values with state that
 * reading screens attach later. Server values have getters only, except content, which setContent
 * can replace. The client-side values (checked, lineSize and three per-chapter lists of bookmarks,
 * lines and notes) have setters. lineContent has no setter and is changed in place through its
 * getter.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ChapterResult extends BaseModel {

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
        private String title;
        private String sortno;
        private String content;
        private String createdate;
        private String isfree;
        private String isbuy;
        /**
         * A double, unlike the String fields, so it reads 0.0 when unset rather than null.
         */
        private double nowprice;
        /**
         * The fields below are kept by the reader and the chapter picker, not sent by the server.
         */
        private boolean checked;
        /**
         * The chapter text split into display lines, at the text size in lineSize.
         */
        private List<String> lineContent = new ArrayList<>();
        /**
         * 0.0f until setLineSize is called, and it should describe the size that lineContent was
         * split at.
         */
        private float lineSize;
        /**
         * Unlike lineContent, these three lists start null, so callers must check before
         * iterating.
         */
        private List<BookMarkTagResult.RowsBean> chapterBookMarkList;
        private List<ReadingLinesResult.RowsBean> readinglines;
        private List<NoteTagResult.RowsBean> readingNotes;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSortno() {
            return sortno;
        }

        public String getContent() {
            return content;
        }

        /**
         * The only server field with a setter, so chapter text can be loaded into a row after the
         * list arrives.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getIsbuy() {
            return isbuy;
        }

        public double getNowprice() {
            return nowprice;
        }

        /**
         * Named getChecked rather than isChecked; callers must use this exact name.
         */
        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Returns the stored list itself, which is never null here; changing the lines means
         * editing this list.
         */
        public List<String> getLineContent() {
            return lineContent;
        }

        public float getLineSize() {
            return lineSize;
        }

        public void setLineSize(float lineSize) {
            this.lineSize = lineSize;
        }

        public List<BookMarkTagResult.RowsBean> getChapterBookMarkList() {
            return chapterBookMarkList;
        }

        public void setChapterBookMarkList(List<BookMarkTagResult.RowsBean> chapterBookMarkList) {
            this.chapterBookMarkList = chapterBookMarkList;
        }

        public List<ReadingLinesResult.RowsBean> getReadinglines() {
            return readinglines;
        }

        public void setReadinglines(List<ReadingLinesResult.RowsBean> readinglines) {
            this.readinglines = readinglines;
        }

        public List<NoteTagResult.RowsBean> getReadingNotes() {
            return readingNotes;
        }

        public void setReadingNotes(List<NoteTagResult.RowsBean> readingNotes) {
            this.readingNotes = readingNotes;
        }
    }
}
