/*
 * The request body for answering a friend application. A DataBean with the friend id and the agree
 * value is wrapped by BaseSubmitModel, and sign and random are carried beside it.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class AcceptNewFriendApplySubmit extends BaseSubmitModel<AcceptNewFriendApplySubmit.DataBean> {

    private String sign;
    private String random;

    public AcceptNewFriendApplySubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String friendId;
        private String agree;

        /**
         * Both values are stored as given, with no checks.
         */
        public DataBean(String friendId, String agree) {
            this.friendId = friendId;
            this.agree = agree;
        }
    }
}
