/*
 * Friend-remark request: the DataBean pairs the friend id with the new remark text and goes to the
 * base constructor, while sign and random are stored on this wrapper.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 设置好友备注
 */
public class ModifyRemarkSubmit extends BaseSubmitModel<ModifyRemarkSubmit.DataBean> {

    private String sign;
    private String random;

    public ModifyRemarkSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String friendId;
        private String remark;

        public DataBean(String friendId, String remark) {
            this.friendId = friendId;
            this.remark = remark;
        }
    }
}
