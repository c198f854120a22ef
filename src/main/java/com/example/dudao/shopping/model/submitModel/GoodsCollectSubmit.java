/*
 * Wraps a goods id and a type code in a DataBean for the superclass; sign and random passed to the
 * constructor stay on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class GoodsCollectSubmit extends BaseSubmitModel<GoodsCollectSubmit.DataBean> {

    private String sign;

    public GoodsCollectSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * goodsId :
         * type : 1
         */

        private String goodsId;
        private String type;

        /**
         * goodsId comes first, then type; both are Strings.
         */
        public DataBean(String goodsId, String type) {
            this.goodsId = goodsId;
            this.type = type;
        }
    }
}
