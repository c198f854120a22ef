/*
 * Sends one order id in a DataBean to the superclass, with sign and random stored as private
 * fields on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class OrderDetailSubmit extends BaseSubmitModel<OrderDetailSubmit.DataBean> {

    private String sign;
    private String random;

    public OrderDetailSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * orderId :
         */

        private String orderId;

        /**
         * Stored as given; a null id is not rejected here.
         */
        public DataBean(String orderId) {
            this.orderId = orderId;
        }
    }
}
