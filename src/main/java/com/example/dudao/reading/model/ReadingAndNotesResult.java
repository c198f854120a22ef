/*
 * Carries one page of rows plus a total, where each row holds an id, a type flag, a date and a
 * ResultBean of twenty String fields. Both nested beans implement Parcelable by hand: each Parcel
 * constructor reads values in exactly the order its writeToParcel writes them, and RowsBean nests
 * its ResultBean through writeParcelable and readParcelable. ResultBean has setters only for
 * islike, likenum and commentnum, so those are the only values of a received result that can
 * change afterwards.
 */
package com.example.dudao.reading.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Notes and readings of a chapter, one page at a time.
 */
public class ReadingAndNotesResult extends BaseModel {

    private List<RowsBean> rows;
    /**
     * Reported count kept beside rows; the class never checks it against rows.size().
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Travels to NotesDetailActivity as a Parcelable extra.
     */
    public static class RowsBean implements Parcelable {

        private String id;
        /**
         * "1" a reading, otherwise a note.
         */
        private String type;
        private String createdate;
        /**
         * May be null: writeParcelable then writes a null marker and readParcelable gives back
         * null, so the round trip keeps the empty result.
         */
        private ResultBean result;

        /**
         * The empty constructor sits beside the Parcel constructor, so a row can still be built
         * empty and filled through its setters.
         */
        public RowsBean() {
        }

        /**
         * Reads id, type, createdate and then result, the same order writeToParcel writes them.
         * Adding or moving a field means changing both methods together; otherwise every later
         * value lands in the wrong field.
         */
        protected RowsBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            createdate = in.readString();
            // ResultBean's class loader lets the Parcel find the ResultBean class when it rebuilds
            // the nested object.
            result = in.readParcelable(ResultBean.class.getClassLoader());
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(createdate);
            // flags is passed on unchanged to the nested ResultBean's own writeToParcel.
            dest.writeParcelable(result, flags);
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * The framework looks up this field to rebuild rows from a Parcel, so it must stay public,
         * static, final and named CREATOR.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        /**
         * Every field here is a String, counts and offsets included, so any caller that needs a
         * number must parse it first.
         */
        public static class ResultBean implements Parcelable {

            private String id;
            private String userId;
            private String nickname;
            private String userimg;
            private String ebookId;
            private String ebookname;
            private String ebookauthor;
            private String ebookimg;
            private String listId;
            private String linecontent;
            private String notecontent;
            /**
             * Offsets arrive as Strings here, while NoteTagResult and ReadingLinesResult hold them
             * as ints.
             */
            private String startindex;
            private String endindex;
            private String isopen;
            private String fileurl;
            private String readurl;
            private String createdate;
            private String islike;
            private String likenum;
            private String commentnum;

            public ResultBean() {
            }

            /**
             * Reads the twenty strings in the order writeToParcel writes them, id first and
             * commentnum last. Because all twenty are Strings, a swapped pair raises no error; it
             * only swaps the two values.
             */
            protected ResultBean(Parcel in) {
                id = in.readString();
                userId = in.readString();
                nickname = in.readString();
                userimg = in.readString();
                ebookId = in.readString();
                ebookname = in.readString();
                ebookauthor = in.readString();
                ebookimg = in.readString();
                listId = in.readString();
                linecontent = in.readString();
                notecontent = in.readString();
                startindex = in.readString();
                endindex = in.readString();
                isopen = in.readString();
                fileurl = in.readString();
                readurl = in.readString();
                createdate = in.readString();
                islike = in.readString();
                likenum = in.readString();
                commentnum = in.readString();
            }

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserimg() {
                return userimg;
            }

            public String getEbookId() {
                return ebookId;
            }

            public String getEbookname() {
                return ebookname;
            }

            public String getEbookauthor() {
                return ebookauthor;
            }

            public String getEbookimg() {
                return ebookimg;
            }

            public String getListId() {
                return listId;
            }

            public String getLinecontent() {
                return linecontent;
            }

            public String getNotecontent() {
                return notecontent;
            }

            public String getStartindex() {
                return startindex;
            }

            public String getEndindex() {
                return endindex;
            }

            public String getIsopen() {
                return isopen;
            }

            public String getFileurl() {
                return fileurl;
            }

            public String getReadurl() {
                return readurl;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getIslike() {
                return islike;
            }

            /**
             * Together with setLikenum and setCommentnum, the only way to change a ResultBean
             * after it is built; values are stored as given.
             */
            public void setIslike(String islike) {
                this.islike = islike;
            }

            public String getLikenum() {
                return likenum;
            }

            public void setLikenum(String likenum) {
                this.likenum = likenum;
            }

            public String getCommentnum() {
                return commentnum;
            }

            public void setCommentnum(String commentnum) {
                this.commentnum = commentnum;
            }

            /**
             * Mirrors the Parcel constructor field for field; any change to one list of twenty
             * must be made in the other too.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(userId);
                dest.writeString(nickname);
                dest.writeString(userimg);
                dest.writeString(ebookId);
                dest.writeString(ebookname);
                dest.writeString(ebookauthor);
                dest.writeString(ebookimg);
                dest.writeString(listId);
                dest.writeString(linecontent);
                dest.writeString(notecontent);
                dest.writeString(startindex);
                dest.writeString(endindex);
                dest.writeString(isopen);
                dest.writeString(fileurl);
                dest.writeString(readurl);
                dest.writeString(createdate);
                dest.writeString(islike);
                dest.writeString(likenum);
                dest.writeString(commentnum);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * RowsBean's readParcelable uses this to rebuild the nested result, so the same name
             * and modifier rules hold as for RowsBean.CREATOR.
             */
            public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
                @Override
                public ResultBean createFromParcel(Parcel in) {
                    return new ResultBean(in);
                }

                @Override
                public ResultBean[] newArray(int size) {
                    return new ResultBean[size];
                }
            };
        }
    }
}
