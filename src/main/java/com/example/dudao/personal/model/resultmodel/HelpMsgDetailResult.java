/*
 * Holds a list of help entries plus an int total. Each entry has rank, question and answer
 * content, all strings. It also has a select flag that only the screen sets, through setSelect.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class HelpMsgDetailResult extends BaseModel {

    private List<RowsBean> rows;
    /**
     * An int, so it reads 0 when unset. It is stored separately and is not computed from
     * rows.size().
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        private String rank;
        private String question;
        private String content;
        /**
         * Whether the answer is unfolded; kept by the screen, not part of the response.
         */
        private boolean select;

        public String getRank() {
            return rank;
        }

        public String getQuestion() {
            return question;
        }

        public String getContent() {
            return content;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The only setter in this file. Flipping it on a row is how the screen tracks one entry's
         * folded state.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
