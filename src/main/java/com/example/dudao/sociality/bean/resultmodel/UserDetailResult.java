/*
 * Single-user profile response. Unlike the list responses, rows is one object rather than a list,
 * and there is no total.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * 用户详情
 */
public class UserDetailResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        private String userId;
        private String username;
        private String nickname;
        private String remark;
        private String imageurl;
        /**
         * isfriend is a String flag, so it must be compared by its text value.
         */
        private String isfriend;
        private String synopsis;
        private String paces;
        private String address;
        /**
         * dynamicnum and linenum are counts held as Strings and are null when absent. Parse them
         * with a null check before use.
         */
        private String dynamicnum;
        private String linenum;

        public String getUserId() { return userId; }
        public String getUsername() { return username; }
        public String getNickname() { return nickname; }
        public String getRemark() { return remark; }
        public String getImageurl() { return imageurl; }
        public String getIsfriend() { return isfriend; }
        public String getSynopsis() { return synopsis; }
        public String getPaces() { return paces; }
        public String getAddress() { return address; }
        public String getDynamicnum() { return dynamicnum; }
        public String getLinenum() { return linenum; }
    }
}
