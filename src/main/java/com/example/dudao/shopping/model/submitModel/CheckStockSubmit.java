/*
 * Wraps one spec id, quantity and type in a DataBean for the superclass; it carries no sign or
 * random.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class CheckStockSubmit extends BaseSubmitModel<CheckStockSubmit.DataBean> {
    public CheckStockSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        /**
         * specId : 14
         * num : 1
         * type : 0
         */

        private String specId;
        private String num;
        private String type;

        /**
         * Order is specId, num, type, the same as AddCartSubmit.DataBean.
         */
        public DataBean(String specId, String num, String type) {
            this.specId = specId;
            this.num = num;
            this.type = type;
        }
    }
}
