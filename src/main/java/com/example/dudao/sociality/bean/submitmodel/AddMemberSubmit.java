/*
 * A paged query for group members when adding people. The page, page size, owner id, group id and
 * new group id go into a DataBean wrapped by BaseSubmitModel. Unlike several requests here, it
 * carries no sign or random.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 查看组织成员（添加成员）
 */

public class AddMemberSubmit extends BaseSubmitModel<AddMemberSubmit.DataBean> {


    public AddMemberSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        /**
         * page : 页码
         * rows : 每页数量
         * ownerId ：用户id
         * groupId ： 组织id
         * newgroupId : 新加入的组织ID
         */

        private String page;
        private String rows;
        private String ownerId;
        private String groupId;
        private String newgroupId;

        /**
         * Page and page size are strings, and nothing here checks them.
         */
        public DataBean(String page, String rows, String ownerId, String groupId, String newgroupId) {
            this.page = page;
            this.rows = rows;
            this.ownerId = ownerId;
            this.groupId = groupId;
            this.newgroupId = newgroupId;
        }

    }
}
