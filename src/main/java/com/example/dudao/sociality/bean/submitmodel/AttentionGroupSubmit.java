/*
 * The request for following a group. A DataBean carries the group id and the jointype flag and is
 * wrapped by BaseSubmitModel, with sign and random beside it.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class AttentionGroupSubmit extends BaseSubmitModel<AttentionGroupSubmit.DataBean> {

    private String sign;
    private String random;

    public AttentionGroupSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * groupId : 组织id
         * jointype : 是否需要用户审批  Y 是 | N 否
         */

        private String groupId;
        /**
         * The value is not validated, so any string is stored.
         */
        private String jointype;

        public DataBean(String groupId, String jointype) {
            this.groupId = groupId;
            this.jointype = jointype;
        }
    }
}
