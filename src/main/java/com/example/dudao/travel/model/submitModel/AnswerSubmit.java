/*
 * Request body that pairs a questionId and an answerId with a lineId, plus the request's sign and
 * random. Gson writes each private field under its own name, so renaming a field renames its JSON
 * key.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class AnswerSubmit extends BaseSubmitModel<AnswerSubmit.DataBean> {
    public AnswerSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random  =random;
    }

    private String sign;
    private String random;
    public static class DataBean{
        public DataBean(String questionId, String answerId, String lineId) {
            this.questionId = questionId;
            this.answerId = answerId;
            this.lineId = lineId;
        }

        private String questionId;
        private String answerId;
        private String lineId;
    }

}
