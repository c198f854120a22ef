/*
 * Holds total and a page of comments as parsed by Gson. Only the nested RowsBean is Parcelable, so
 * a single comment can go through an Intent or Bundle. It is written as its JSON string and parsed
 * back by CREATOR, while the outer result itself cannot be parcelled.
 */
package com.example.dudao.sociality.bean.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * 动态评论列表
 */
public class CommuntiyDtCommentsResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    /**
     * Because a comment travels as one JSON string, any field added here is carried through a
     * parcel with no extra code.
     */
    public static class RowsBean implements Parcelable {

        private String id;
        private String createbyId;
        private String nickname;
        private String imageurl;
        private String content;
        private String createdate;
        private String islike;
        private String likenum;
        private String commentnum;

        public String getId() { return id; }
        public String getCreatebyId() { return createbyId; }
        public String getNickname() { return nickname; }
        public String getImageurl() { return imageurl; }
        public String getContent() { return content; }
        public String getCreatedate() { return createdate; }
        public String getIslike() { return islike; }
        public String getLikenum() { return likenum; }
        public String getCommentnum() { return commentnum; }

        @Override
        public int describeContents() { return 0; }

        /**
         * Travels as its JSON text, the same form Gson reads from the server.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

        /**
         * Reads the one string that writeToParcel wrote, using a new Gson for each call. A null
         * string yields a null comment.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) { return new Gson().fromJson(source.readString(), RowsBean.class); }

            @Override
            public RowsBean[] newArray(int size) { return new RowsBean[size]; }
        };
    }
}
