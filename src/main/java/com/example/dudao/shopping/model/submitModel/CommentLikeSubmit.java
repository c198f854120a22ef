/*
 * Sends a single comment id in a DataBean to the superclass, keeping the sign and random strings
 * as private fields on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class CommentLikeSubmit extends BaseSubmitModel<CommentLikeSubmit.DataBean> {

    private String sign;

    public CommentLikeSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * commentId : 34
         */

        private String commentId;

        /**
         * The id is a String and is stored without checks.
         */
        public DataBean(String commentId) {
            this.commentId = commentId;
        }
    }
}
