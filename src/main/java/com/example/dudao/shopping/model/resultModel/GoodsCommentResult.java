/*
 * Carries a total and a page of comment rows. Each row has a user id, nickname, user image,
 * content, date, image URL, like flag and like count, all Strings read only through getters.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:商品评论列表
 */
public class GoodsCommentResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String userId;
        private String nickname;
        private String userimg;
        private String content;
        private String createdate;
        /**
         * One String per comment, while ItemDetailCommentPicAdapter takes a list of URL strings;
         * this class does no conversion between the two.
         */
        private String imgurl;
        private String islike;
        private String likenum;

        public String getId() { return id; }
        public String getUserId() { return userId; }
        public String getNickname() { return nickname; }
        public String getUserimg() { return userimg; }
        public String getContent() { return content; }
        public String getCreatedate() { return createdate; }
        public String getImgurl() { return imgurl; }
        public String getIslike() { return islike; }
        public String getLikenum() { return likenum; }
    }
}
