/*
 * A paged request for a discussion group's detail. The page, page size, owner id and group id go
 * into a DataBean wrapped by BaseSubmitModel, and sign and random are kept beside it.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class DiscussionGroupDetailSubmit extends BaseSubmitModel<DiscussionGroupDetailSubmit.DataBean> {

    private String sign;
    private String random;

    public DiscussionGroupDetailSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * page : 页码
         * rows : 每页数量
         * ownerId : user_id
         * groupId : 小组ID
         */

        private String page;
        private String rows;
        private String ownerId;
        private String groupId;

        /**
         * Page numbers arrive as strings and are not checked here.
         */
        public DataBean(String page, String rows, String ownerId, String groupId) {
            this.page = page;
            this.rows = rows;
            this.ownerId = ownerId;
            this.groupId = groupId;
        }
    }
}
