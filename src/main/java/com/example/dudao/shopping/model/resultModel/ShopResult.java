/*
 * Holds total and a list of shop entries as parsed by Gson. rows is null when the response lacks
 * that key, so callers check it before iterating.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:店铺列表
 */
public class ShopResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String name;
        /**
         * headimg is the image path string as sent, not a loaded image.
         */
        private String headimg;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getHeadimg() { return headimg; }
    }
}
