/*
 * Holds one discussion group's details as parsed by Gson. rows is a single object, and its users
 * list holds the members. Counts and flags such as affiliationscount and iscreate arrive as
 * strings, and nothing here has setters.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 讨论组详情
 */
public class DiscussionDetailResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        private String id;
        /**
         * id and groupId are two separate values from the response. Nothing here relates one to
         * the other.
         */
        private String groupId;
        private String groupName;
        private String name;
        private String description;
        private String imgurl;
        /**
         * affiliationscount is a string and is never checked against users.size().
         */
        private String affiliationscount;
        private String iscreate;
        private String owneruserId;
        private List<UsersBean> users;

        public String getId() { return id; }
        public String getGroupId() { return groupId; }
        public String getGroupName() { return groupName; }
        public String getName() { return name; }
        public String getDescription() { return description; }
        public String getImgurl() { return imgurl; }
        public String getAffiliationscount() { return affiliationscount; }
        public String getIscreate() { return iscreate; }
        public String getOwneruserId() { return owneruserId; }
        public List<UsersBean> getUsers() { return users; }

        /**
         * One member of the group. usertype is the raw string as sent.
         */
        public static class UsersBean {

            private String userId;
            private String nickname;
            private String imageurl;
            private String usertype;

            public String getUserId() { return userId; }
            public String getNickname() { return nickname; }
            public String getImageurl() { return imageurl; }
            public String getUsertype() { return usertype; }
        }
    }
}
