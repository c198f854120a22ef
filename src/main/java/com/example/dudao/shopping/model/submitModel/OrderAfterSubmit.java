/*
 * Names one order and one order line in a DataBean for the superclass and keeps pfkey, sign and
 * random as private fields beside it.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class OrderAfterSubmit extends BaseSubmitModel<OrderAfterSubmit.DataBean> {

    private String sign;
    private String random;

    /**
     * pfkey is the second argument, ahead of sign and random, as in DeleteCommentSubmit.
     */
    public OrderAfterSubmit(DataBean dataBean, String pfkey, String sign, String random) {
        super(dataBean);
        this.pfkey = pfkey;
        this.sign = sign;
        this.random = random;
    }

    private String pfkey;

    public static class DataBean {
        /**
         * orderId : 570
         * orderInfoId : 419
         */

        private String orderId;
        private String orderInfoId;

        public DataBean(String orderId, String orderInfoId) {
            this.orderId = orderId;
            this.orderInfoId = orderInfoId;
        }
    }
}
