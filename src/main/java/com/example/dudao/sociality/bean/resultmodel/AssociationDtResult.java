/*
 * Holds total and a page of community feed items as parsed by Gson. A single RowsBean shape covers
 * every item type, so only some fields are filled for a given item. Every field is a string with
 * no setter, so items are read-only once parsed.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 社团动态列表，type 0 动态 1 笔记 2 朗读 3 问答
 */
public class AssociationDtResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        /**
         * type stays a string, so compare it with, for example, "2".equals(type) rather than
         * parsing it. A missing key leaves it null.
         */
        private String type;
        private String targetId;
        private String title;
        private String content;
        private String contentText;
        private String createbyId;
        private String createdate;
        private String nickname;
        /**
         * imageurl and imgurl come from two separate keys. Either may be null independently of the
         * other.
         */
        private String imageurl;
        private String imgurl;
        private String iselite;
        /**
         * islike and the count fields are strings without setters. Showing a changed like count
         * means parsing the value, adjusting it and formatting it yourself.
         */
        private String islike;
        private String likenum;
        private String seenum;
        private String commentnum;
        private String linecontent;
        private String notecontent;
        private String readfile;
        private String remarks;

        public String getId() { return id; }
        public String getType() { return type; }
        public String getTargetId() { return targetId; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getContentText() { return contentText; }
        public String getCreatebyId() { return createbyId; }
        public String getCreatedate() { return createdate; }
        public String getNickname() { return nickname; }
        public String getImageurl() { return imageurl; }
        public String getImgurl() { return imgurl; }
        public String getIselite() { return iselite; }
        public String getIslike() { return islike; }
        public String getLikenum() { return likenum; }
        public String getSeenum() { return seenum; }
        public String getCommentnum() { return commentnum; }
        public String getLinecontent() { return linecontent; }
        public String getNotecontent() { return notecontent; }
        public String getReadfile() { return readfile; }
        public String getRemarks() { return remarks; }
    }
}
