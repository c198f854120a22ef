/*
 * Wraps a cart entry of spec id, quantity and type in a DataBean for the superclass, alongside the
 * sign and random strings stored on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class AddCartSubmit extends BaseSubmitModel<AddCartSubmit.DataBean> {

    private String sign;

    public AddCartSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * num : 1
         * specId : 11
         * type : 0
         */

        private String specId;
        private String num;
        private String type;

        /**
         * Order is specId, num, type; num is a String, so a quantity of 1 is passed as "1".
         */
        public DataBean(String specId, String num, String type) {
            this.specId = specId;
            this.num = num;
            this.type = type;
        }
    }
}
