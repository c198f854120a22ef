/*
 * Holds the shopping-cart response as a list of shops, each with its goods. Gson fills the data
 * fields from JSON. The isChecked flags on shops and items can also be flipped by UI code through
 * their setters. Shop and item selection are stored separately and nothing here keeps them in
 * step, so a caller that ticks a shop must tick its goods itself. Prices and the stock status are
 * kept as text, while num and stock are ints.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:购物车
 */
public class ShoppingCartResult extends BaseModel {

    /**
     * Stays null when the response has no "rows" key; an empty cart may come back as null rather
     * than as an empty list.
     */
    private List<RowsBean> rows;
    private String rowsString;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One shop group in the cart, holding the shop details and the goods bought from it.
     */
    public static class RowsBean {

        private String shopId;
        private String shoplogo;
        private String shopname;
        private List<GoodsBean> goods;
        /**
         * Selection flag for the whole shop; it is false after parsing unless the JSON happens to
         * carry an "isChecked" key.
         */
        private boolean isChecked;

        private String freefreight;
        private String shoptype;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Sets only this shop's flag; the isChecked of the goods under it is left unchanged.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getFreefreight() {
            return freefreight;
        }

        public void setFreefreight(String freefreight) {
            this.freefreight = freefreight;
        }

        public String getShoptype() {
            return shoptype;
        }

        public void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public void setShoplogo(String shoplogo) {
            this.shoplogo = shoplogo;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One cart line: a product spec with its quantity, prices, stock and its own selection
         * flag.
         */
        public static class GoodsBean {

            private String goodsId;
            private String goodsname;
            private String goodslogo;
            private String speclabel;
            private String specunit;
            /**
             * num and stock are both ints that default to 0; nothing here clamps num, so a caller
             * comparing num 3 against stock 2 must make that check itself.
             */
            private int num;
            private String specname;
            private String specId;
            /**
             * A text status kept next to the numeric stock, with no check that the two agree.
             */
            private String stockstatus;

            /**
             * Both prices are strings; the field name agopice, with its letter pattern, is what
             * Gson matches against the JSON key.
             */
            private String agopice;
            private String nowprice;
            private String getmode;
            private int stock;
            private String goodstype;


            /**
             * Item-level selection, independent of the shop-level flag in RowsBean.
             */
            private boolean isChecked;

            public String getAgopice() {
                return agopice;
            }

            public void setAgopice(String agopice) {
                this.agopice = agopice;
            }

            public String getNowprice() {
                return nowprice;
            }

            public void setNowprice(String nowprice) {
                this.nowprice = nowprice;
            }

            public String getGetmode() {
                return getmode;
            }

            public void setGetmode(String getmode) {
                this.getmode = getmode;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSpecname() {
                return specname;
            }

            public void setSpecname(String specname) {
                this.specname = specname;
            }

            public String getStockstatus() {
                return stockstatus;
            }

            public void setStockstatus(String stockstatus) {
                this.stockstatus = stockstatus;
            }

            public String getSpeclabel() {
                return speclabel;
            }

            public void setSpeclabel(String speclabel) {
                this.speclabel = speclabel;
            }

            public String getGoodslogo() {
                return goodslogo;
            }

            public void setGoodslogo(String goodslogo) {
                this.goodslogo = goodslogo;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getSpecunit() {
                return specunit;
            }

            public void setSpecunit(String specunit) {
                this.specunit = specunit;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public void setGoodstype(String goodstype) {
                this.goodstype = goodstype;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }
        }
    }
}
