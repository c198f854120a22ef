/*
 * Packs a new comment in a DataBean: the goods id, the order line it belongs to, the text, and a
 * goods type. The bean goes to the superclass while sign and random are kept on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class NewCommentSubmit extends BaseSubmitModel<NewCommentSubmit.DataBean> {

    private String sign;

    public NewCommentSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;
    public static class DataBean {
        /**
         * goodsId : 21
         * orderinfoId : 12
         * content : 今儿啥天气呀，这么热
         * goodstype :
         */

        private String goodsId;
        private String orderinfoId;
        private String content;
        private String goodstype;

        /**
         * Order is goodsId, orderinfoId, content, goodstype; the text is stored unmodified.
         */
        public DataBean(String goodsId, String orderinfoId, String content, String goodstype) {
            this.goodsId = goodsId;
            this.orderinfoId = orderinfoId;
            this.content = content;
            this.goodstype = goodstype;
        }
    }
}
