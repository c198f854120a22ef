/*
 * Builds a three-level order request: DataBean holds order-wide flags and a list of ShopBean, and
 * each ShopBean holds its own list of GoodsBean. The top bean goes to the superclass, while sign
 * and random stay on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

import java.util.ArrayList;

public class OrderMenuSubmit extends BaseSubmitModel<OrderMenuSubmit.DataBean> {

    private String sign;

    public OrderMenuSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    /**
     * ordermode :
     * useconpon:
     * shops : [{"type":"","goods":[{"specId":"","type":"","num":""}]}]
     */

    public static class DataBean {
        /**
         * usecoin is the first constructor argument; the sample above the class leaves it out.
         */
        private String usecoin;
        private String ordermode;
        private String useconpon;
        private ArrayList<ShopBean> shops;

        /**
         * The shops list is kept by reference, not copied, so later edits to it by the caller show
         * up here.
         */
        public DataBean(String usecoin, String ordermode, String useconpon, ArrayList<ShopBean> shops) {
            this.usecoin = usecoin;
            this.ordermode = ordermode;
            this.useconpon = useconpon;
            this.shops = shops;
        }

        /**
         * A shop entry carries its own type, member-card and coupon strings, separate from the
         * order-wide useconpon on DataBean.
         */
        public static class ShopBean {
            /**
             * shopId : something
             * type : 0
             * ismembercard : something
             * useconpon : something
             * goods : [{"specId":"something","type":"0","num":"something"}]
             */

            private String shopId;
            private String type;
            private String ismembercard;
            private String useconpon;
            private ArrayList<GoodsBean> goods;

            public ShopBean(String shopId, String type, String ismembercard, String useconpon, ArrayList<GoodsBean> goods) {
                this.shopId = shopId;
                this.type = type;
                this.ismembercard = ismembercard;
                this.useconpon = useconpon;
                this.goods = goods;
            }

            public static class GoodsBean {
                /**
                 * specId : something
                 * type : 0
                 * num : something
                 */

                private String specId;
                private String type;
                private String num;

                /**
                 * Order is specId, type, num, unlike AddCartSubmit, which takes num before type.
                 */
                public GoodsBean(String specId, String type, String num) {
                    this.specId = specId;
                    this.type = type;
                    this.num = num;
                }
            }
        }
    }
}
