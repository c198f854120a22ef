/*
 * Holds one user profile in rows: userId, userident, nickname, avatar imgurl, sex and synopsis.
 * All are strings that read null when unset, and only getters expose them.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class PersonalInfoResult extends BaseModel {

    /**
     * A single object, not a list, so check it for null before calling the getters.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {

        private String userId;
        private String userident;
        private String nickname;
        private String imgurl;
        /**
         * sex is a string whose allowed values are not defined in this class.
         */
        private String sex;
        private String synopsis;

        public String getUserId() {
            return userId;
        }

        public String getUserident() {
            return userident;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSex() {
            return sex;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }
}
