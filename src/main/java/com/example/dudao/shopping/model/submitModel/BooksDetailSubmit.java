/*
 * Wraps a book id and a user id in a DataBean for the superclass; unlike the signed models it has
 * no sign or random fields.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class BooksDetailSubmit extends BaseSubmitModel<BooksDetailSubmit.DataBean> {//可以不用sign和random

    public BooksDetailSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        /**
         * userId : 1
         * bookId :
         */

        private String bookId;
        private String userId;

        /**
         * Takes bookId first, then userId.
         */
        public DataBean(String bookId, String userId) {
            this.bookId = bookId;
            this.userId = userId;
        }
    }
}
