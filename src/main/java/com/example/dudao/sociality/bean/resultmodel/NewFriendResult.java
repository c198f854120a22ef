/*
 * Paged list of incoming friend requests; each row holds the requester's id, nickname and avatar,
 * plus the agree status as a String.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 新朋友申请，agree 0 待处理 2 已同意
 */
public class NewFriendResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String userId;
        private String nickname;
        private String imageurl;
        private String agree;

        public String getUserId() { return userId; }
        public String getNickname() { return nickname; }
        public String getImageurl() { return imageurl; }
        public String getAgree() { return agree; }
        /**
         * The only setter in these rows, so a request's agree status can be changed in place on
         * the existing row object without reloading the list.
         */
        public void setAgree(String agree) { this.agree = agree; }
    }
}
