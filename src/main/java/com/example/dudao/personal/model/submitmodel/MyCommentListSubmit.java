/*
 * Paging request model: its DataBean holds page and rows as strings and is given to
 * BaseSubmitModel, with sign and random stored alongside it.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class MyCommentListSubmit extends BaseSubmitModel<MyCommentListSubmit.DataBean> {

    private String sign;
    private String random;

    public MyCommentListSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        private String page;
        private String rows;

        /**
         * Takes page first, then rows; both are strings, so the caller must format any numbers
         * before passing them.
         */
        public DataBean(String page, String rows) {
            this.page = page;
            this.rows = rows;
        }


    }
}
