/*
 * Wraps a goods id and a user id in a DataBean for the superclass; it carries no sign or random.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class GoodsDetailSubmit extends BaseSubmitModel<GoodsDetailSubmit.DataBean> {
    public GoodsDetailSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        /**
         * goodsId : 16
         * userId : 1
         */

        private String goodsId;
        private String userId;

        /**
         * goodsId comes first, then userId; both are stored as given.
         */
        public DataBean(String goodsId, String userId) {
            this.goodsId = goodsId;
            this.userId = userId;
        }
    }
}
