/*
 * Sends a DataBean holding only a commentId through BaseSubmitModel. Sign and random are stored on
 * the outer object, outside that payload, without checks.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**  问题点赞接口
 */

public class QuestionLikeSubmit extends BaseSubmitModel<QuestionLikeSubmit.DataBean>{


    public static class DataBean {
        private String commentId;

        public DataBean(String commentId) {
            this.commentId = commentId;
        }
    }

    private String sign;
    private String random;



    public QuestionLikeSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);

        this.sign = sign;
        this.random = random;
    }
}
