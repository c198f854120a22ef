/*
 * Holds total and the friend list as parsed by Gson. Each friend carries an id, a username, a
 * nickname, an image URL and a remark string.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 好友列表
 */
public class ContactResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String userId;
        private String username;
        private String nickname;
        private String imageurl;
        /**
         * friendremark is kept apart from nickname. Choosing which one to show is left to callers,
         * and it may be null.
         */
        private String friendremark;

        public String getUserId() { return userId; }
        public String getUsername() { return username; }
        public String getNickname() { return nickname; }
        public String getImageurl() { return imageurl; }
        public String getFriendremark() { return friendremark; }
    }
}
