/*
 * Request model whose DataBean carries a content string and a remarks string and is passed to
 * BaseSubmitModel. The sign and random strings are held in separate private fields.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class FeedbackSubmit extends BaseSubmitModel<FeedbackSubmit.DataBean> {

    private String sign;
    private String random;

    public FeedbackSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String content;
        private String remarks;

        public DataBean(String content, String remarks) {
            this.content = content;
            this.remarks = remarks;
        }

    }
}
