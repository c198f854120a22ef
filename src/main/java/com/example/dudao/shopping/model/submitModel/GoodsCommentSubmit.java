/*
 * Carries a paged request tied to one goods item and one user: page, rows, goodsId and userId go
 * into a DataBean for the superclass, with no sign or random.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class GoodsCommentSubmit extends BaseSubmitModel<GoodsCommentSubmit.DataBean> {

    public GoodsCommentSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        /**
         * page : 1
         * rows : 10
         * goodsId : 16
         * userId : 1
         */

        private String page;
        private String rows;
        private String goodsId;
        private String userId;

        /**
         * Argument order is page, rows, goodsId, userId; all four are Strings.
         */
        public DataBean(String page, String rows, String goodsId, String userId) {
            this.page = page;
            this.rows = rows;
            this.goodsId = goodsId;
            this.userId = userId;
        }
    }
}
