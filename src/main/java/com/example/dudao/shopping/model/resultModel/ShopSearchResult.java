/*
 * Holds total and a list of goods search hits as parsed by Gson. Each hit names both the goods
 * item and the shop it belongs to. Every value, counts and prices included, is kept as a string
 * with no setters, so the data is read-only once parsed.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:商品搜索列表
 */
public class ShopSearchResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    /**
     * Carries the item's own id and name together with shopId and shopname, so one row can link to
     * either the item or its shop.
     */
    public static class RowsBean {

        private String id;
        private String shopId;
        private String shopname;
        private String name;
        private String subname;
        private String goodsimg;
        private String goodstype;
        private String ismember;
        /**
         * nowprice and agoprice are strings. Sorting or doing arithmetic on them means parsing
         * first, and a parse fails on a null or empty value.
         */
        private String nowprice;
        private String agoprice;
        /**
         * browsenum is likewise a string, not a numeric count.
         */
        private String browsenum;

        public String getId() { return id; }
        public String getShopId() { return shopId; }
        public String getShopname() { return shopname; }
        public String getName() { return name; }
        public String getSubname() { return subname; }
        public String getGoodsimg() { return goodsimg; }
        public String getGoodstype() { return goodstype; }
        public String getIsmember() { return ismember; }
        public String getNowprice() { return nowprice; }
        public String getAgoprice() { return agoprice; }
        public String getBrowsenum() { return browsenum; }
    }
}
