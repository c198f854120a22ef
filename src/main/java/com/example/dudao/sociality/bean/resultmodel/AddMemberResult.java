/*
 * Holds the list of organisation members used when adding members, as parsed by Gson. Each entry
 * carries ids, names, an image URL and a user type, all strings with no setters.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 组织成员（添加成员）
 */
public class AddMemberResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String userId;
        private String username;
        private String nickname;
        private String imageurl;
        /**
         * usertype is the raw string from the response. Nothing here maps it to a role.
         */
        private String usertype;

        public String getUserId() { return userId; }
        public String getUsername() { return username; }
        public String getNickname() { return nickname; }
        public String getImageurl() { return imageurl; }
        public String getUsertype() { return usertype; }
    }
}
