/*
 * Gift-book request. The DataBean with the friend, book and sender ids goes to the base
 * constructor, while sign and random ride alongside as this class's own fields.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 赠书给好友
 */
public class GiftBookSubmit extends BaseSubmitModel<GiftBookSubmit.DataBean> {

    private String sign;
    private String random;

    public GiftBookSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String friendId;
        private String bookId;
        private String userId;

        /**
         * Argument order is friendId, bookId, userId. All three are Strings, so swapping them
         * compiles but sends the wrong ids.
         */
        public DataBean(String friendId, String bookId, String userId) {
            this.friendId = friendId;
            this.bookId = bookId;
            this.userId = userId;
        }
    }
}
