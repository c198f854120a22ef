/*
 * Holds a page of comment rows plus a total, and makes each row Parcelable so it can travel in an
 * Intent or Bundle. The Parcel constructor reads the ten String fields in the same order
 * writeToParcel writes them, and CREATOR rebuilds rows through that constructor.
 */
package com.example.dudao.reading.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Comments on a book, video, note or reading, one page at a time.
 */
public class CommentDataResult extends BaseModel {

    private List<RowsBean> rows;
    /**
     * An int, so an unset total reads 0.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Travels to the reply screens as a Parcelable extra.
     */
    public static class RowsBean implements Parcelable {

        private String id;
        private String content;
        private String createdate;
        private String createbyId;
        private String nickname;
        private String imageurl;
        private String userimg;
        /**
         * Like-state and counts are text, so toggling a like or adding to a count needs parsing
         * first.
         */
        private String islike;
        private String likenum;
        private String commentnum;

        /**
         * Lets rows be created without a Parcel, because declaring the Parcel constructor removes
         * the implicit default.
         */
        public RowsBean() {
        }

        /**
         * The reads must follow writeToParcel field for field. Every field is a String, so a
         * swapped pair loads silently into the wrong fields.
         */
        protected RowsBean(Parcel in) {
            id = in.readString();
            content = in.readString();
            createdate = in.readString();
            createbyId = in.readString();
            nickname = in.readString();
            imageurl = in.readString();
            userimg = in.readString();
            islike = in.readString();
            likenum = in.readString();
            commentnum = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getCreatebyId() {
            return createbyId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getUserimg() {
            return userimg;
        }

        public String getIslike() {
            return islike;
        }

        public String getLikenum() {
            return likenum;
        }

        public String getCommentnum() {
            return commentnum;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString and readString accept null, so unset fields come back as null.
            dest.writeString(id);
            dest.writeString(content);
            dest.writeString(createdate);
            dest.writeString(createbyId);
            dest.writeString(nickname);
            dest.writeString(imageurl);
            dest.writeString(userimg);
            dest.writeString(islike);
            dest.writeString(likenum);
            dest.writeString(commentnum);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR to unparcel the class, and reading the extra
         * fails without it.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                // Backs array unparcelling; the new array's elements start as null.
                return new RowsBean[size];
            }
        };
    }
}
