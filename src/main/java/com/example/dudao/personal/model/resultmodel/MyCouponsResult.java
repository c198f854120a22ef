/*
 * Holds the user's coupons as a list of RowsBean. Each row has shop name, type, ranges, use limit,
 * quota, and start and end dates, all strings. There is no total field.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class MyCouponsResult extends BaseModel {

    /**
     * May be null when unset. Check it before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String shopname;
        private String type;
        private String ranges;
        private String uselimit;
        private String quota;
        /**
         * The start and end dates are plain strings with no format fixed here, so any date
         * comparison must parse them first.
         */
        private String usedatestart;
        private String usedateend;

        public String getShopname() {
            return shopname;
        }

        public String getType() {
            return type;
        }

        public String getRanges() {
            return ranges;
        }

        public String getUselimit() {
            return uselimit;
        }

        public String getQuota() {
            return quota;
        }

        public String getUsedatestart() {
            return usedatestart;
        }

        public String getUsedateend() {
            return usedateend;
        }
    }
}
