/*
 * Holds a single list of RowsBean entries, each five Strings including price. Unlike the other
 * list models it has no total field, so getRows().size() is the only count.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Reward tiers of a crowdfunding project.
 */
public class CrowdReportResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String name;
        /**
         * price is a String, so arithmetic or sorting needs parsing first; compared as text, "10"
         * sorts before "9".
         */
        private String price;
        private String synopsis;
        private String imgurl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
