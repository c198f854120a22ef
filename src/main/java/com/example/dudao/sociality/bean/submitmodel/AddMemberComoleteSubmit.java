/*
 * The request that finishes adding members to a group. A DataBean carries the group id and the
 * users and is wrapped by BaseSubmitModel, with sign and random stored alongside.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 添加完成
 */

public class AddMemberComoleteSubmit extends BaseSubmitModel<AddMemberComoleteSubmit.DataBean> {

    private String sign;
    private String random;

    public AddMemberComoleteSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * groupId : 被添加的组织id
         * users : 用户id集合
         */

        private String groupId;
        /**
         * One string holds the whole user set; this class does no joining or splitting.
         */
        private String users;

        public DataBean(String groupId, String users) {
            this.groupId = groupId;
            this.users = users;
        }

    }
}
