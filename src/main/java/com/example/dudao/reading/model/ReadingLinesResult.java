/*
 * Carries a list of underline entries, each with its text, start and end offsets as ints, and a
 * color and style held as Strings. There is no total, only rows.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * The user's underlines in one chapter.
 */
public class ReadingLinesResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String content;
        private int startindex;
        private int endindex;
        /**
         * Color and style stay raw Strings; the class does no parsing or checking of them.
         */
        private String color;
        private String style;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getStartindex() {
            return startindex;
        }

        public int getEndindex() {
            return endindex;
        }

        public String getColor() {
            return color;
        }

        public String getStyle() {
            return style;
        }
    }
}
