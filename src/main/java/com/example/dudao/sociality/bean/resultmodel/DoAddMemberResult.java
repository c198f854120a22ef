/*
 * Holds a member entry for the add-member page. Unlike the response classes, it has setters so
 * code can fill each field. The outer class has no fields of its own and only groups RowsBean.
 */
package com.example.dudao.sociality.bean.resultmodel;

/**
 * 添加成员页按首字母排序用的成员
 */
public class DoAddMemberResult {

    public static class RowsBean {

        private String userId;
        private String username;
        private String nickname;
        private String imageurl;
        private String usertype;
        /**
         * firstLetter is whatever setFirstLetter last stored. It stays null until then, so sorting
         * or grouping by it must handle null.
         */
        private String firstLetter;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getImageurl() { return imageurl; }
        public void setImageurl(String imageurl) { this.imageurl = imageurl; }
        public String getUsertype() { return usertype; }
        public void setUsertype(String usertype) { this.usertype = usertype; }
        public String getFirstLetter() { return firstLetter; }
        public void setFirstLetter(String firstLetter) { this.firstLetter = firstLetter; }
    }
}
