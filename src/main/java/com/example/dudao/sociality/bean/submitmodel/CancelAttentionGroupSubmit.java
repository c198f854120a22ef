/*
 * The request for unfollowing a group. A DataBean with only the group id is wrapped by
 * BaseSubmitModel, with sign and random stored next to it.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class CancelAttentionGroupSubmit extends BaseSubmitModel<CancelAttentionGroupSubmit.DataBean> {

    private String sign;
    private String random;

    public CancelAttentionGroupSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * groupId : 小组id
         */

        private String groupId;

        /**
         * The id is stored as given, with no checks.
         */
        public DataBean(String groupId) {
            this.groupId = groupId;
        }
    }
}
