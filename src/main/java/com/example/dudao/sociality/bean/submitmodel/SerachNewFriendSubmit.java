/*
 * Friend-search request built from the DataBean alone; this class declares no sign or random
 * fields.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 搜索新朋友，不带签名
 */
public class SerachNewFriendSubmit extends BaseSubmitModel<SerachNewFriendSubmit.DataBean> {

    public SerachNewFriendSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {

        private String ownerId;
        private String params;

        /**
         * ownerId comes first and the search text params second. Both are Strings, so order is not
         * checked.
         */
        public DataBean(String ownerId, String params) {
            this.ownerId = ownerId;
            this.params = params;
        }
    }
}
