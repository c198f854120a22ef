/*
 * Holds a list of card rows whose every value is a String, among them the name, code, card and
 * shop images, points, balance and a start and end date.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class VipCardInfoResult extends BaseModel {

    /**
     * No initialiser, so getRows returns null when nothing has set the list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String name;
        private String code;
        private String cardimg;
        private String shoplogo;
        /**
         * Points and balance are text, so any arithmetic must first parse them and handle null or
         * non-numeric values.
         */
        private String integral;
        private String balance;
        /**
         * Dates stay as raw Strings, and no format is imposed or checked here.
         */
        private String startdate;
        private String enddate;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getCardimg() {
            return cardimg;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getIntegral() {
            return integral;
        }

        public String getBalance() {
            return balance;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }
    }
}
