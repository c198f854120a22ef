/*
 * Likes a crowdfunding comment by sending a DataBean that holds only the comment id through
 * BaseSubmitModel. Sign and random sit on the outer object, outside the payload, and are not
 * checked.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**  众筹评论
 */

public class CrowdCommentLikeSubmit extends BaseSubmitModel<CrowdCommentLikeSubmit.DataBean>{


    public static class DataBean {
        private String commentId;

        public DataBean(String commentId) {
            this.commentId = commentId;
        }
    }

    private String sign;
    private String random;



    public CrowdCommentLikeSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);

        this.sign = sign;
        this.random = random;
    }
}
