/*
 * Wraps a single id in a DataBean and hands it to BaseSubmitModel. Sign and random are kept on the
 * outer object rather than inside that payload.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 描述：文章点赞
 */

public class ArticleLikeSubmit extends BaseSubmitModel<ArticleLikeSubmit.DataBean>{


    public static class DataBean {
        private String id;

        public DataBean(String id) {
            this.id = id;
        }
    }

    private String sign;
    private String random;

    /**
     * None of the arguments is checked; nulls are stored as given.
     */
    public ArticleLikeSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }



}
