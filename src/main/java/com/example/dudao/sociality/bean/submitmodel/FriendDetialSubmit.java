/*
 * The request for a friend's detail. The owner id, user id and mobile go into a DataBean wrapped
 * by BaseSubmitModel, with no sign or random.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class FriendDetialSubmit extends BaseSubmitModel<FriendDetialSubmit.DataBean> {

    public FriendDetialSubmit(DataBean dataBean) {
        super(dataBean);

    }

    public static class DataBean {

        private String ownerId;
        private String userId;
        private String mobile;

        public DataBean(String ownerId, String userId, String mobile) {
            this.ownerId = ownerId;
            this.userId = userId;
            this.mobile = mobile;
        }
    }
}
