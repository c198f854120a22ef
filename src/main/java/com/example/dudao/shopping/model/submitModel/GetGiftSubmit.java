/*
 * Sends one shop id in a DataBean to the superclass, with sign and random stored on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class GetGiftSubmit extends BaseSubmitModel<GetGiftSubmit.DataBean> {

    private String sign;

    public GetGiftSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * shopId : 15
         */

        private String shopId;

        /**
         * The shop id is kept as a String, with no check.
         */
        public DataBean(String shopId) {
            this.shopId = shopId;
        }
    }
}
