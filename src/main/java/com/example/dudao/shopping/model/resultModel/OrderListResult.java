/*
 * Holds a paged order-list response: a total count plus rows, where each row is one order from a
 * single shop with its own list of goods. Gson fills the fields by matching JSON keys to field
 * names, except the two statusX fields, which take the key "status". Almost every value is kept as
 * a String, so amounts, counts and dates arrive as text and callers must parse them; only total
 * and each item's num are ints. Nothing here validates or derives a value, and the getters hand
 * back the stored references.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describe: 订单列表
 */
public class OrderListResult extends BaseModel {

    /**
     * Kept apart from rows and never computed from the list size; as an int it stays 0 when the
     * response has no "total" key, rather than null.
     */
    private int total;
    /**
     * Has no initializer, so it stays null when the response carries no "rows" key; callers that
     * iterate must check for null before looping.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One order as the server sends it: order, shop and payment fields sit side by side with a
     * nested goods list. Nothing is computed locally, so any sum shown on screen must come from
     * these strings.
     */
    public static class RowsBean {

        /**
         * Both dates are raw strings and nothing here parses them, so formatting or comparing them
         * is left to the caller.
         */
        private String createdate;
        private String deductiblecard;
        private String deductibleconpon;
        private String orderno;
        private String paydate;
        private String shopname;
        /**
         * The JSON key is "status" but the field is statusX; the annotation keeps the binding, and
         * without it Gson would look for a "statusX" key and this field would stay null.
         */
        @SerializedName("status")
        private String statusX;
        /**
         * Money and count fields are text, so a pricereal of "19.90" must be parsed before it is
         * compared with pricetotal; Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on blank text.
         */
        private String deductiblecoin;
        private String numtotal;
        private String freefreight;
        private String shoptype;
        private String pricetotal;
        private String shopId;
        private String orderId;
        private String freight;
        private String pricereal;
        private String logisticsno;
        private String shoplogo;
        private String ordermode;
        /**
         * Stays null when the order JSON has no "goods" key, in the same way as rows.
         */
        private List<GoodsBean> goods;

        public String getOrdermode() {
            return ordermode;
        }

        public void setOrdermode(String ordermode) {
            this.ordermode = ordermode;
        }

        public String getDeductiblecard() {
            return deductiblecard;
        }

        public void setDeductiblecard(String deductiblecard) {
            this.deductiblecard = deductiblecard;
        }

        public String getDeductibleconpon() {
            return deductibleconpon;
        }

        public void setDeductibleconpon(String deductibleconpon) {
            this.deductibleconpon = deductibleconpon;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public void setShoplogo(String shoplogo) {
            this.shoplogo = shoplogo;
        }

        public String getPaydate() {
            return paydate;
        }

        public void setPaydate(String paydate) {
            this.paydate = paydate;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getDeductiblecoin() {
            return deductiblecoin;
        }

        public void setDeductiblecoin(String deductiblecoin) {
            this.deductiblecoin = deductiblecoin;
        }

        public String getNumtotal() {
            return numtotal;
        }

        public void setNumtotal(String numtotal) {
            this.numtotal = numtotal;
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

        public String getPricetotal() {
            return pricetotal;
        }

        public void setPricetotal(String pricetotal) {
            this.pricetotal = pricetotal;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getPricereal() {
            return pricereal;
        }

        public void setPricereal(String pricereal) {
            this.pricereal = pricereal;
        }

        public String getLogisticsno() {
            return logisticsno;
        }

        public void setLogisticsno(String logisticsno) {
            this.logisticsno = logisticsno;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One line item inside an order. It carries its own pricereal and freight next to the
         * order-level fields of the same names, and no link between the two is kept or checked
         * here.
         */
        public static class GoodsBean {

            private String agoprice;
            private String goodsId;
            private String deductible;
            private String goodsname;
            private String goodslogo;
            private String speclabel;
            private String orderInfoId;
            private String freight;
            private String specunit;
            private String pricereal;
            /**
             * The only numeric item field; it defaults to 0 when the key is absent, so a zero
             * quantity can mean either "none" or "not sent".
             */
            private int num;
            private String nowprice;
            private String specname;
            private String specId;
            private String goodstype;
            /**
             * Same key mapping as the order-level status, so an item and its order each keep their
             * own "status" value.
             */
            @SerializedName("status")
            private String statusX;

            public String getNowprice() {
                return nowprice;
            }

            public void setNowprice(String nowprice) {
                this.nowprice = nowprice;
            }

            public String getAgoprice() {
                return agoprice;
            }

            public void setAgoprice(String agoprice) {
                this.agoprice = agoprice;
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

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public String getDeductible() {
                return deductible;
            }

            public void setDeductible(String deductible) {
                this.deductible = deductible;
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

            public String getOrderInfoId() {
                return orderInfoId;
            }

            public void setOrderInfoId(String orderInfoId) {
                this.orderInfoId = orderInfoId;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public void setGoodstype(String goodstype) {
                this.goodstype = goodstype;
            }

            /**
             * This is the item's own real price, separate from RowsBean.pricereal for the whole
             * order; a change to one does not touch the other.
             */
            public String getPricereal() {
                return pricereal;
            }

            public void setPricereal(String pricereal) {
                this.pricereal = pricereal;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            /**
             * Item-level freight, held apart from the order-level freight field.
             */
            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }
        }
    }
}
