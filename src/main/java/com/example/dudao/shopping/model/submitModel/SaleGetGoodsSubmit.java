/*
 * Sends a service id and a user id in a DataBean to the superclass, while the sign and random
 * strings passed in stay on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class SaleGetGoodsSubmit extends BaseSubmitModel<SaleGetGoodsSubmit.DataBean> {

    private String sign;

    public SaleGetGoodsSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * serviceId : 105
         * userId :
         */

        private String serviceId;
        private String userId;

        /**
         * serviceId comes first, then userId; neither is checked for null.
         */
        public DataBean(String serviceId, String userId) {
            this.serviceId = serviceId;
            this.userId = userId;
        }
    }
}
