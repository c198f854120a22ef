/*
 * Maps a JSON order reply into a list of order records, each holding totals, shop data, a getinfo
 * object, a logistics object, addresses and bought goods. Gson fills the fields directly, using
 * each field name as the JSON key except where @SerializedName gives another, so the setters are
 * not needed for parsing. Nothing here parses or checks values: almost every amount, count and
 * date stays the string received, and a key missing from the reply leaves its field null, or 0.0
 * for coinratio.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailResult extends BaseModel {

    /**
     * Null when the reply has no rows key; a present but empty array gives an empty list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One order record as it appears in the rows array; Gson builds it through its implicit no-arg
     * constructor and then sets fields.
     */
    public static class RowsBean {

        private String orderId;
        private String deductibleconpon;
        private String ordermode;
        private String deductiblecard;
        /**
         * The JSON key is status while the Java field is statusX; without this annotation Gson
         * would look for a statusX key and leave the field null.
         */
        @SerializedName("status")
        private String statusX;
        private String orderno;
        private String createdate;
        private String shopId;
        private String shoplogo;
        private String shopname;
        private String deductiblecoin;
        private String numtotal;
        private String freefreight;
        private String shoptype;
        /**
         * Order totals are strings as received; nothing here checks that they agree with the
         * values on the goods lines.
         */
        private String pricetotal;
        private String freight;
        private String pricereal;
        private String logisticsno;
        /**
         * Nested object read from the getinfo key; null when the reply lacks it.
         */
        private GetinfoBean getinfo;
        /**
         * Object of type LogisticsModelForOrder read from the logistics key; null when absent.
         */
        private LogisticsModelForOrder logistics;
        private String paydate;
        /**
         * The only numeric field of the order: when its key is missing it stays at the double
         * default of 0.0, so a missing ratio cannot be told apart from a zero one.
         */
        private double coinratio;
        /**
         * Read as a JSON array; callers taking an element must first check for null or an empty
         * list.
         */
        private List<AddressBean> address;
        /**
         * One element per goods line; each line carries its own status, price and freight apart
         * from the order-level ones.
         */
        private List<GoodsBean> goods;

        public double getCoinratio() {
            return coinratio;
        }

        public void setCoinratio(double coinratio) {
            this.coinratio = coinratio;
        }

        public GetinfoBean getGetinfo() {
            return getinfo;
        }

        public void setGetinfo(GetinfoBean getinfo) {
            this.getinfo = getinfo;
        }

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

        public LogisticsModelForOrder getLogistics() {
            return logistics;
        }

        public void setLogistics(LogisticsModelForOrder logistics) {
            this.logistics = logistics;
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

        /**
         * Stores the given list reference as is, so later changes to that list show through this
         * record.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<AddressBean> getAddress() {
            return address;
        }

        public void setAddress(List<AddressBean> address) {
            this.address = address;
        }

        /**
         * Three strings read from the getinfo object; none is parsed or validated.
         */
        public static class GetinfoBean {

            private String getname;
            private String getmobile;
            private String getdate;

            public String getGetname() {
                return getname;
            }

            public void setGetname(String getname) {
                this.getname = getname;
            }

            public String getGetmobile() {
                return getmobile;
            }

            public void setGetmobile(String getmobile) {
                this.getmobile = getmobile;
            }

            public String getGetdate() {
                return getdate;
            }

            public void setGetdate(String getdate) {
                this.getdate = getdate;
            }
        }

        /**
         * Fields of each address element; collect is a string, not a boolean, so any flag meaning
         * must be read from its text.
         */
        public static class AddressBean {

            private String id;
            private String area;
            private String address;
            private String mobile;
            private String collect;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCollect() {
                return collect;
            }

            public void setCollect(String collect) {
                this.collect = collect;
            }
        }

        /**
         * One goods line of an order, with its spec details and prices kept as the strings
         * received.
         */
        public static class GoodsBean {
            private String orderInfoId;
            private String goodsId;
            private String goodsname;
            private String goodslogo;
            private String deductible;
            /**
             * Also mapped from the JSON key status; it belongs to this goods line, so a line can
             * carry a different status from its order.
             */
            @SerializedName("status")
            private String statusX;
            private String num;
            private String specId;
            private String speclabel;
            private String specname;
            private String specunit;
            /**
             * Both prices are kept as received strings; no conversion or comparison happens in
             * this class.
             */
            private String agoprice;
            private String nowprice;
            private String goodstype;
            /**
             * Per-line amount, separate from the order's own pricereal; this class keeps no link
             * or sum between them.
             */
            private String pricereal;
            private String freight;

            public String getAgoprice() {
                return agoprice;
            }

            public void setAgoprice(String agoprice) {
                this.agoprice = agoprice;
            }

            public String getNowprice() {
                return nowprice;
            }

            public void setNowprice(String nowprice) {
                this.nowprice = nowprice;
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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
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

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }
        }
    }
}
