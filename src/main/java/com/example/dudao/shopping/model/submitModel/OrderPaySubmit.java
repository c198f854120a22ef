/*
 * Holds an order-submission request as a tree: DataBean carries order-wide values (coin and coupon
 * use, mode, address, pay type, cart flag, pickup name, mobile, date, ident) plus a list of
 * ShopBean, and each ShopBean carries a list of GoodsBean with per-item remarks. The top bean goes
 * to the superclass; sign and random stay on this object. Unlike the other submit models here, all
 * three bean levels expose getters and setters, so the tree can be edited after construction.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

import java.util.ArrayList;

public class OrderPaySubmit extends BaseSubmitModel<OrderPaySubmit.DataBean> {

    private String sign;

    public OrderPaySubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * ordermode : 0
         * addressId : 305
         * paytype : 1
         * fromcart : 1
         * getname : 测试
         * getmobile :
         * getdate :
         * orderident :
         * shops : [{"isusemembercard":0,"usecoupon":44,"shopId":15,"goods":[{"specId":16,"remarks":"买时加急","type":1,"num":3},{"specId":17,"remarks":"买时加急","type":1,"num":6}],"remarks":"送时加急"}]
         */

        private String usecoin;
        /**
         * ordermode, usecoupon and the rest are plain Strings; values such as addressId or paytype
         * are not parsed or checked here.
         */
        private String ordermode;
        private String usecoupon;
        private String addressId;
        private String paytype;
        /**
         * fromcart is a String flag like the rest; this class does not restrict it to particular
         * values.
         */
        private String fromcart;
        private String getname;
        private String getmobile;
        private String getdate;
        private String orderident;
        /**
         * Holds each shop's part of the order; the list is kept by reference.
         */
        private ArrayList<ShopBean> shops;

        /**
         * Takes all eleven values in field order, usecoin first and shops last; DataBean has no
         * other constructor, so it is only built through this one.
         */
        public DataBean(String usecoin, String ordermode, String usecoupon, String addressId, String paytype, String fromcart, String getname, String getmobile, String getdate, String orderident, ArrayList<ShopBean> shops) {
            this.usecoin = usecoin;
            this.ordermode = ordermode;
            this.usecoupon = usecoupon;
            this.addressId = addressId;
            this.paytype = paytype;
            this.fromcart = fromcart;
            this.getname = getname;
            this.getmobile = getmobile;
            this.getdate = getdate;
            this.orderident = orderident;
            this.shops = shops;
        }

        public String getUsecoin() {
            return usecoin;
        }

        public void setUsecoin(String usecoin) {
            this.usecoin = usecoin;
        }

        public String getOrdermode() {
            return ordermode;
        }

        public void setOrdermode(String ordermode) {
            this.ordermode = ordermode;
        }

        public String getUsecoupon() {
            return usecoupon;
        }

        public void setUsecoupon(String usecoupon) {
            this.usecoupon = usecoupon;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getFromcart() {
            return fromcart;
        }

        public void setFromcart(String fromcart) {
            this.fromcart = fromcart;
        }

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

        public String getOrderident() {
            return orderident;
        }

        public void setOrderident(String orderident) {
            this.orderident = orderident;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean's
         * shops.
         */
        public ArrayList<ShopBean> getShops() {
            return shops;
        }

        /**
         * Replaces the whole shop list; the previous list is dropped, not merged.
         */
        public void setShops(ArrayList<ShopBean> shops) {
            this.shops = shops;
        }

        /**
         * Field names here are isusemembercard and usecoupon, while OrderMenuSubmit.ShopBean uses
         * ismembercard and useconpon and adds a type; the two are not interchangeable.
         */
        public static class ShopBean {
            /**
             * isusemembercard : 0 ismembercard
             * usecoupon : 44 useconpon
             * shopId : 15
             * goods : [{"specId":16,"remarks":"买时加急","type":1,"num":3},{"specId":17,"remarks":"买时加急","type":1,"num":6}]
             * remarks : 送时加急
             */

            private String shopId;
            /**
             * Member-card and coupon choices are per shop here, next to DataBean's order-wide
             * usecoupon.
             */
            private String isusemembercard;
            private String usecoupon;
            private String remarks;
            private ArrayList<GoodsBean> goods;

            /**
             * Lets a ShopBean start empty and be filled through the setters; until then every
             * field is null.
             */
            public ShopBean() {
            }

            /**
             * Order is shopId, isusemembercard, usecoupon, remarks, goods; the shop-level remarks
             * are separate from each GoodsBean's remarks.
             */
            public ShopBean(String shopId, String isusemembercard, String usecoupon, String remarks, ArrayList<GoodsBean> goods) {
                this.shopId = shopId;
                this.isusemembercard = isusemembercard;
                this.usecoupon = usecoupon;
                this.remarks = remarks;
                this.goods = goods;
            }

            public String getShopId() {
                return shopId;
            }

            /**
             * setShopId and the other setters overwrite the field with no check, null included.
             */
            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getIsusemembercard() {
                return isusemembercard;
            }

            public void setIsusemembercard(String isusemembercard) {
                this.isusemembercard = isusemembercard;
            }

            public String getUsecoupon() {
                return usecoupon;
            }

            public void setUsecoupon(String usecoupon) {
                this.usecoupon = usecoupon;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            /**
             * Returns the stored goods list itself, so changes to it are seen by this shop.
             */
            public ArrayList<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(ArrayList<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * One item line: spec id, type, quantity and its own remarks, all Strings, so a
             * quantity of 3 travels as "3".
             */
            public static class GoodsBean {
                /**
                 * specId : 16
                 * remarks : 买时加急
                 * type : 1
                 * num : 3
                 */

                private String specId;
                private String type;
                private String num;
                private String remarks;

                public String getSpecId() {
                    return specId;
                }

                public void setSpecId(String specId) {
                    this.specId = specId;
                }

                /**
                 * Empty constructor for building through the setters; fields stay null until set.
                 */
                public GoodsBean() {
                }

                /**
                 * Order is specId, type, num, remarks, matching OrderMenuSubmit.GoodsBean for the
                 * first three with remarks added last.
                 */
                public GoodsBean(String specId, String type, String num, String remarks) {
                    this.specId = specId;
                    this.type = type;
                    this.num = num;
                    this.remarks = remarks;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * num is returned as the String it was given; nothing here turns it into a number.
                 */
                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }
            }
        }
    }
}
