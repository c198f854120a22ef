/*
 * Holds total and a list of shop categories as parsed by Gson. Each entry is an id, a name and a
 * parentIds string.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:店铺分类
 */
public class ShopSortResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String name;
        /**
         * parentIds is a single string even though its name is plural. Nothing here splits it.
         */
        private String parentIds;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getParentIds() { return parentIds; }
    }
}
