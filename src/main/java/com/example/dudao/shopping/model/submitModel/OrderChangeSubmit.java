/*
 * Sends an order id and a status code in a DataBean to the superclass, keeping sign and random on
 * this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class OrderChangeSubmit extends BaseSubmitModel<OrderChangeSubmit.DataBean> {

    private String sign;

    public OrderChangeSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * status: 0不同意，1同意
         * orderId : 20
         * status : 0
         */

        private String status;
        private String orderId;

        /**
         * Takes orderId first and status second, although status is declared first; each argument
         * still lands in its own field.
         */
        public DataBean(String orderId, String status) {
            this.status = status;
            this.orderId = orderId;
        }
    }
}
