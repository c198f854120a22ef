/*
 * Holds one shop's details parsed by Gson. Unlike the list results, rows here is a single object
 * rather than a list.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

/**
 * Describe:店铺详情
 */
public class ShopDetailResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        private String name;
        /**
         * iscollect stays the raw string, so callers compare it themselves.
         */
        private String iscollect;
        private String shoptemplate;

        public String getName() { return name; }
        public String getIscollect() { return iscollect; }
        public String getShoptemplate() { return shoptemplate; }
    }
}
