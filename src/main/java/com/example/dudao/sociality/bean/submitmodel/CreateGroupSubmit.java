/*
 * The request for creating a group. A DataBean holds the id, name, description, group id and user
 * id, and is wrapped by BaseSubmitModel with sign and random alongside.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 创建小组
 */

public class CreateGroupSubmit extends BaseSubmitModel<CreateGroupSubmit.DataBean> {

    private String sign;
    private String random;

    public CreateGroupSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * id : id
         * name : 组织名称
         * description : 描述
         * groupId : 组织id
         * userId : 会员id
         */

        private String id;
        private String name;
        private String description;
        private String groupId;
        private String userId;

        /**
         * The constructor takes five strings in a fixed order. Swapping two of them compiles
         * without error, so check the argument order when calling it.
         */
        public DataBean(String id, String name, String description, String groupId, String userId) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.groupId = groupId;
            this.userId = userId;
        }
    }
}
