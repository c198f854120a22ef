/*
 * Holds the users that a friend search returned, each with an id, a nickname and an image URL, as
 * parsed by Gson.
 */
package com.example.dudao.sociality.bean;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 搜索新朋友的结果
 */
public class SearchDataBean extends BaseModel {

    /**
     * Null when the response has no rows key, so callers check it before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String userId;
        private String nickname;
        private String imageurl;

        public String getUserId() { return userId; }
        public String getNickname() { return nickname; }
        public String getImageurl() { return imageurl; }
    }
}
