/*
 * Sends a single service id in a DataBean to the superclass, with the sign and random strings kept
 * on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class CancelSaleSubmit extends BaseSubmitModel<CancelSaleSubmit.DataBean> {

    private String sign;

    public CancelSaleSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * serviceId : 105
         */

        private String serviceId;

        /**
         * The id is stored as given, with no null check.
         */
        public DataBean(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}
