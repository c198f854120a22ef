/*
 * Group-photo request whose DataBean holds only the two ids and is passed to the base constructor;
 * sign and random sit on this object.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 修改讨论组头像，图片作为 file 部分一起上传
 */
public class ModifyGroupPhotoSubmit extends BaseSubmitModel<ModifyGroupPhotoSubmit.DataBean> {

    private String sign;
    private String random;

    public ModifyGroupPhotoSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String id;
        private String groupId;

        /**
         * Order is the discussion-group id first, then the owning club id.
         */
        public DataBean(String id, String groupId) {
            this.id = id;
            this.groupId = groupId;
        }
    }
}
