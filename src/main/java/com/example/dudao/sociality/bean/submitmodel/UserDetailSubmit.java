/*
 * User-detail request that wraps only the DataBean; it has no sign or random fields.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 用户详情，不带签名：ownerId 当前用户，userId 查看的用户
 */
public class UserDetailSubmit extends BaseSubmitModel<UserDetailSubmit.DataBean> {

    public UserDetailSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {

        private String ownerId;
        private String userId;

        /**
         * Argument order matters: the viewer comes first and the viewed user second.
         */
        public DataBean(String ownerId, String userId) {
            this.ownerId = ownerId;
            this.userId = userId;
        }
    }
}
