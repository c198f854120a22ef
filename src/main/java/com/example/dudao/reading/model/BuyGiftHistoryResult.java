/*
 * Holds a page of gift-purchase rows plus a total, with each row's type, name, count, sender and
 * receiver nicknames and date kept as Strings behind getters only.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class BuyGiftHistoryResult extends BaseModel {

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
         * Not interpreted here; any mapping of its values belongs to the reader.
         */
        private String type;
        private String name;
        /**
         * The count is text, so totals need parsing and must handle null.
         */
        private String listnum;
        private String fromnickname;
        private String tonickname;
        private String createdate;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getListnum() {
            return listnum;
        }

        public String getFromnickname() {
            return fromnickname;
        }

        public String getTonickname() {
            return tonickname;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
