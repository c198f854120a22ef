/*
 * Holds a page of music rows plus a total. Each row pairs a name and file URL from the response
 * with two list-state flags, choose and play, which are changed through setters.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Background music for recording a reading.
 */
public class MusicResultModel extends BaseModel {

    private List<RowsBean> rows;
    /**
     * An int that reads 0 when unset.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        private String name;
        /**
         * Only read here; nothing checks that it is a valid URL.
         */
        private String fileurl;
        /**
         * The two flags are kept by the list, not sent by the server.
         */
        private boolean choose;
        /**
         * Independent of choose, so a row can be playing without being chosen, and each list must
         * keep both in step.
         */
        private boolean play;

        public String getName() {
            return name;
        }

        public String getFileurl() {
            return fileurl;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
