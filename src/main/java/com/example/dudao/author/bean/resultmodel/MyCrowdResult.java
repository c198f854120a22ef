/*
 * Holds a page of the user's project entries as RowsBean items plus a separate total. Each item
 * pairs project figures with order status and courier strings.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Projects the user supported (or created), one page at a time.
 */
public class MyCrowdResult extends BaseModel {

    /**
     * getRows returns the held list rather than a copy.
     */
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
         * articleId is stored separately from id, and nothing here ties the two together.
         */
        private String articleId;
        private String name;
        private String imgurl;
        private String amount;
        private String getamount;
        private String progress;
        /**
         * status and orderstatus are two independent strings; this class never derives one from
         * the other.
         */
        private String status;
        private String orderstatus;
        /**
         * Like every field here, couriername and couriercode stay null unless something fills
         * them, so callers should guard before showing them.
         */
        private String couriername;
        private String couriercode;

        public String getId() {
            return id;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getAmount() {
            return amount;
        }

        public String getGetamount() {
            return getamount;
        }

        public String getProgress() {
            return progress;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getCouriername() {
            return couriername;
        }

        public String getCouriercode() {
            return couriercode;
        }
    }
}
