/*
 * Holds a friend entry for the contacts page. It has setters for the id, nickname, image URL and
 * firstLetter, so code can build entries directly. The outer class has no fields of its own and
 * only groups RowsBean.
 */
package com.example.dudao.sociality.bean.resultmodel;

/**
 * 通讯录按首字母排序用的好友
 */
public class DoMyFriendBean {

    public static class RowsBean {

        private String userId;
        private String nickname;
        private String imageurl;
        /**
         * remarks has a getter but no setter in this class.
         */
        private String remarks;
        /**
         * firstLetter stays null until setFirstLetter runs, so grouping by it must handle null.
         */
        private String firstLetter;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getImageurl() { return imageurl; }
        public void setImageurl(String imageurl) { this.imageurl = imageurl; }
        public String getRemarks() { return remarks; }
        public String getFirstLetter() { return firstLetter; }
        public void setFirstLetter(String firstLetter) { this.firstLetter = firstLetter; }
    }
}
