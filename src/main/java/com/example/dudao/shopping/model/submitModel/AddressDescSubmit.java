/*
 * Carries a paging request (page, rows) plus an address id in a DataBean for the superclass, with
 * sign and random held on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class AddressDescSubmit extends BaseSubmitModel<AddressDescSubmit.DataBean> {

    private String sign;

    public AddressDescSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;
    public static class DataBean {
        /**
         * page : 1
         * rows : 10
         * addressId :
         */

        private String page;
        private String rows;
        private String addressId;

        /**
         * Page and rows stay Strings, so the first ten-row page is built as ("1", "10",
         * addressId).
         */
        public DataBean(String page, String rows, String addressId) {
            this.page = page;
            this.rows = rows;
            this.addressId = addressId;
        }
    }
}
