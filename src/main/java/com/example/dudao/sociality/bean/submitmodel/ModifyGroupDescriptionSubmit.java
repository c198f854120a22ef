/*
 * Group-description change request: the DataBean goes to the base constructor, and sign and random
 * are held on this wrapper.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 修改讨论组描述：id 讨论组 id，groupId 所属社团 id
 */
public class ModifyGroupDescriptionSubmit extends BaseSubmitModel<ModifyGroupDescriptionSubmit.DataBean> {

    private String sign;
    private String random;

    public ModifyGroupDescriptionSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String id;
        private String description;
        private String groupId;

        /**
         * Order is id, description, groupId. Both ids are Strings, so passing the club id first
         * still compiles but targets the wrong group.
         */
        public DataBean(String id, String description, String groupId) {
            this.id = id;
            this.description = description;
            this.groupId = groupId;
        }
    }
}
