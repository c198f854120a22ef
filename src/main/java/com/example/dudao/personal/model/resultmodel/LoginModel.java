/*
 * Holds the login answer: rows is one RowsBean with the user's id, mobile, nickname, avatar, type,
 * award coins, webchat and pfkey. RegisterCompleteMode.RowsBean extends this RowsBean, so any
 * field added or removed here changes both answers.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * Login answer; rows holds the signed-in user.
 */
public class LoginModel extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    /**
     * Public, static and non-final, because RegisterCompleteMode subclasses it.
     */
    public static class RowsBean {

        private String userId;
        private String userident;
        private String mobile;
        private String imgurl;
        private String nickname;
        private String type;
        /**
         * awardcoin is the only numeric field and defaults to 0. Every other field is a String
         * that defaults to null.
         */
        private int awardcoin;
        private String webchat;
        private String pfkey;
        private String currentLine;

        public String getUserId() {
            return userId;
        }

        public String getUserident() {
            return userident;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getType() {
            return type;
        }

        public int getAwardcoin() {
            return awardcoin;
        }

        public String getWebchat() {
            return webchat;
        }

        public String getPfkey() {
            return pfkey;
        }

        public String getCurrentLine() {
            return currentLine;
        }
    }
}
