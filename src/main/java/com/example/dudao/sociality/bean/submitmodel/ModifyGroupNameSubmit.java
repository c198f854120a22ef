/*
 * Group-rename request: the DataBean goes to the base constructor, and sign and random are kept on
 * this wrapper.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 修改讨论组名称：id 讨论组 id，groupId 所属社团 id
 */
public class ModifyGroupNameSubmit extends BaseSubmitModel<ModifyGroupNameSubmit.DataBean> {

    private String sign;
    private String random;

    public ModifyGroupNameSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String groupId;

        /**
         * Same id-then-groupId order as the description request, with name in the middle. Swapped
         * ids compile silently.
         */
        public DataBean(String id, String name, String groupId) {
            this.id = id;
            this.name = name;
            this.groupId = groupId;
        }
    }
}
