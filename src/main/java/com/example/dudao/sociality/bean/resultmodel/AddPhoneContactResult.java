/*
 * Holds total and the list of phone contacts matched against accounts, as parsed by Gson. Each
 * entry pairs the contact's phone name and number with a userId, an image URL and a registration
 * flag.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 手机通讯录好友，isRegistered 为 "1" 表示已注册
 */
public class AddPhoneContactResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String userId;
        private String phonename;
        private String phoneNo;
        private String imageurl;
        /**
         * This is a string, so "1".equals(getIsRegistered()) still works when the value is null,
         * while calling equals on the value itself would throw.
         */
        private String isRegistered;

        public String getUserId() { return userId; }
        public String getPhonename() { return phonename; }
        public String getPhoneNo() { return phoneNo; }
        public String getImageurl() { return imageurl; }
        public String getIsRegistered() { return isRegistered; }
    }
}
