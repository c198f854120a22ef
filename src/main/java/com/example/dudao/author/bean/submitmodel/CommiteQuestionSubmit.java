/*
 * Builds a request whose DataBean payload holds an id, an author id, a title and content. That
 * payload goes to BaseSubmitModel's constructor, while sign and random stay as separate fields on
 * the outer object.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class CommiteQuestionSubmit extends BaseSubmitModel<CommiteQuestionSubmit.DataBean>{

    public static class DataBean {
        private String id;
        private String authorId;
        private String title;
        private String content;

        public DataBean(String id, String authorId, String title, String content) {
            this.id = id;
            this.authorId = authorId;
            this.title = title;
            this.content = content;
        }
    }

    private String sign;
    private String random;



    /**
     * The DataBean must be built first; sign and random are assigned after super returns, and none
     * is null-checked.
     */
    public CommiteQuestionSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);

        this.sign = sign;
        this.random = random;
    }
}
