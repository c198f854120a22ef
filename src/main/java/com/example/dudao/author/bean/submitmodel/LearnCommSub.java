/*
 * Posts an article comment. DataBean groups the id, article id, content and createby, and the
 * outer object adds sign and random beside the payload it passes up to BaseSubmitModel.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class LearnCommSub extends BaseSubmitModel{


    public static class DataBean {
        private String id;
        private String articleId;// 文章编号
        private String content;
        private String createby;

        public DataBean(String id, String articleId, String content, String createby) {
            this.id = id;
            this.articleId = articleId;
            this.content = content;
            this.createby = createby;
        }
    }

    private String sign;
    private String random;



    /**
     * The parameter is typed Object and forwarded unchanged, so nothing here restricts it to a
     * DataBean.
     */
    public LearnCommSub(Object o, String sign, String random) {
        super(o);

        this.sign = sign;
        this.random = random;
    }
}
