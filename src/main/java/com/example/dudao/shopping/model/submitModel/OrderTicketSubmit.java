/*
 * Sends a shop id and a type code in a DataBean to the superclass, with sign and random held as
 * private fields on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class OrderTicketSubmit extends BaseSubmitModel<OrderTicketSubmit.DataBean> {

    private String sign;

    public OrderTicketSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * shopId : something
         * type : 0
         */

        private String shopId;
        private String type;

        /**
         * shopId comes first, then type; both are stored as given.
         */
        public DataBean(String shopId, String type) {
            this.shopId = shopId;
            this.type = type;
        }
    }
}
