/*
 * Sends one coupon id in a DataBean to the superclass, with sign and random stored as private
 * fields on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class GetTicketSubmit extends BaseSubmitModel<GetTicketSubmit.DataBean> {

    private String sign;

    public GetTicketSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * couponId : 13
         */

        private String couponId;

        /**
         * The coupon id is stored as given, with no null check.
         */
        public DataBean(String couponId) {
            this.couponId = couponId;
        }
    }
}
