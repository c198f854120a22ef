/*
 * Claim-or-return request: the DataBean goes to the base constructor, and sign and random are
 * stored on this wrapper.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 领取或退回好友赠送的书
 */
public class ReturnBookSubmit extends BaseSubmitModel<ReturnBookSubmit.DataBean> {

    private String sign;
    private String random;

    public ReturnBookSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String userId;
        private String bookId;
        private String giveident;

        /**
         * Order is userId, bookId, giveident, unlike the gift request, which puts friendId first.
         * All are Strings, so a swap is not caught by the compiler.
         */
        public DataBean(String userId, String bookId, String giveident) {
            this.userId = userId;
            this.bookId = bookId;
            this.giveident = giveident;
        }
    }
}
