/*
 * Posts a question comment. DataBean groups the id, question id, content and createby, and the
 * constructor hands its payload to BaseSubmitModel while keeping sign and random outside it.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class QuestionCommSub extends BaseSubmitModel{


    public static class DataBean {
        private String id;
        private String questId;
        private String content;
        private String createby;

        public DataBean(String id, String questId, String content, String createby) {
            this.id = id;
            this.questId = questId;
            this.content = content;
            this.createby = createby;
        }
    }

    private String sign;
    private String random;



    /**
     * The parameter is typed Object, so nothing here checks that a DataBean is passed.
     */
    public QuestionCommSub(Object o, String sign, String random) {
        super(o);

        this.sign = sign;
        this.random = random;
    }
}
