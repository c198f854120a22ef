/*
 * Wraps a pay type and a list of order ids in a DataBean for the superclass, with sign and random
 * held on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class OrderAgainSubmit extends BaseSubmitModel<OrderAgainSubmit.DataBean> {

    private String sign;

    public OrderAgainSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * paytype : 0
         * orderIds : 444,445,446
         */

        private String paytype;
        private String orderIds;

        /**
         * orderIds is one String, so several ids are joined into a single text, for example "1,2".
         */
        public DataBean(String paytype, String orderIds) {
            this.paytype = paytype;
            this.orderIds = orderIds;
        }
    }
}
