/*
 * Holds a page of audio entries as a RowsBean list plus total, and each entry has only a title, a
 * voiceurl and a createdate string.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class ListenResult extends BaseModel {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        /**
         * Entries carry no id, so they can be told apart only by their field values.
         */
        private String title;
        private String voiceurl;
        private String createdate;

        public String getTitle() {
            return title;
        }

        public String getVoiceurl() {
            return voiceurl;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
