/*
 * Lists cart entries to remove: DataBean holds a list of GoodsBean, each a spec id and type, and
 * goes to the superclass with sign and random kept here.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

import java.util.ArrayList;

public class CarDeleteSubmit extends BaseSubmitModel<CarDeleteSubmit.DataBean> {

    private String sign;

    public CarDeleteSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        private ArrayList<GoodsBean> goods;

        /**
         * The list is stored by reference, so later changes the caller makes to it show up in this
         * bean.
         */
        public DataBean(ArrayList<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {
            /**
             * specId : 10
             * type : 0
             */

            private String specId;
            private String type;

            public GoodsBean(String specId, String type) {
                this.specId = specId;
                this.type = type;
            }
        }
    }
}
