/*
 * Sends one address id in a DataBean to the superclass; the sign and random strings passed to the
 * constructor are kept on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class DefacultAddressSubmit extends BaseSubmitModel<DefacultAddressSubmit.DataBean> {

    private String sign;

    public DefacultAddressSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * addressId : 334
         */

        private String addressId;

        /**
         * The address id is stored as given, null included.
         */
        public DataBean(String addressId) {
            this.addressId = addressId;
        }
    }
}
