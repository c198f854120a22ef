/*
 * Holds the detail reply for a group: one RowsBean with the group's name, description, images,
 * join flag, member count, owner fields and type, plus a list of UsersBean members. All three
 * classes are Parcelable, so the result can be carried in a Parcel. Each writeToParcel writes its
 * fields in the same order its Parcel constructor reads them, and RowsBean hands its member list
 * to UsersBean.CREATOR. Values stay as the strings received, with no parsing or checks.
 */
package com.example.dudao.sociality.bean.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class AssociationDetailResult extends BaseModel implements Parcelable {

    /**
     * The only state this class writes to a parcel. It may be null, and writeParcelable and
     * readParcelable carry a null through as null.
     */
    private RowsBean rows;

    protected AssociationDetailResult(Parcel in) {
        // The RowsBean class loader is passed so the nested class can be resolved when the parcel
        // is read back.
        rows = in.readParcelable(RowsBean.class.getClassLoader());
    }

    /**
     * The framework uses this to rebuild instances from a parcel; newArray only sizes an empty
     * array.
     */
    public static final Creator<AssociationDetailResult> CREATOR = new Creator<AssociationDetailResult>() {
        @Override
        public AssociationDetailResult createFromParcel(Parcel in) {
            return new AssociationDetailResult(in);
        }

        @Override
        public AssociationDetailResult[] newArray(int size) {
            return new AssociationDetailResult[size];
        }
    };

    public RowsBean getRows() {
        return  rows;
    }

    public void setRows(RowsBean rows) { this.rows = rows; }

    /**
     * Writes rows alone, which matches the single read in the Parcel constructor; flags are passed
     * on unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rows, flags);
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Group detail fields and the member list, all kept as strings or string-only beans.
     */
    public static class RowsBean implements Parcelable {

        private String name;
        private String description;
        private String imgurl;
        private String bigimgurl;
        private String isjoin;
        private String affiliationscount;
        private String owneruserId;
        private String ownerusername;
        private String ownernickname;
        private String ownerimageurl;
        private String grouptype;
        private List<UsersBean> users;

        /**
         * Reads in the exact order that writeToParcel writes: eleven strings, then the typed user
         * list. Adding or moving a field means changing both methods together.
         */
        protected RowsBean(Parcel in) {
            name = in.readString();
            description = in.readString();
            imgurl = in.readString();
            bigimgurl = in.readString();
            isjoin = in.readString();
            affiliationscount = in.readString();
            owneruserId = in.readString();
            ownerusername = in.readString();
            ownernickname = in.readString();
            ownerimageurl = in.readString();
            grouptype = in.readString();
            // A list that was written as null comes back as null, not as an empty list.
            users = in.createTypedArrayList(UsersBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(imgurl);
            dest.writeString(bigimgurl);
            dest.writeString(isjoin);
            dest.writeString(affiliationscount);
            dest.writeString(owneruserId);
            dest.writeString(ownerusername);
            dest.writeString(ownernickname);
            dest.writeString(ownerimageurl);
            dest.writeString(grouptype);
            // writeTypedList stores the size first, then writes each UsersBean through its own
            // writeToParcel.
            dest.writeTypedList(users);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getBigimgurl() {
            return bigimgurl;
        }

        public void setBigimgurl(String bigimgurl) {
            this.bigimgurl = bigimgurl;
        }

        public String getIsjoin() {
            return isjoin;
        }

        public void setIsjoin(String isjoin) {
            this.isjoin = isjoin;
        }

        public String getAffiliationscount() {
            return affiliationscount;
        }

        public void setAffiliationscount(String affiliationscount) {
            this.affiliationscount = affiliationscount;
        }

        public String getOwneruserId() {
            return owneruserId;
        }

        public void setOwneruserId(String owneruserId) {
            this.owneruserId = owneruserId;
        }

        public String getOwnerusername() {
            return ownerusername;
        }

        public void setOwnerusername(String ownerusername) {
            this.ownerusername = ownerusername;
        }

        public String getOwnernickname() {
            return ownernickname;
        }

        public void setOwnernickname(String ownernickname) {
            this.ownernickname = ownernickname;
        }

        public String getOwnerimageurl() {
            return ownerimageurl;
        }

        public void setOwnerimageurl(String ownerimageurl) {
            this.ownerimageurl = ownerimageurl;
        }

        public String getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(String grouptype) {
            this.grouptype = grouptype;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * One member of the group: six strings and no nested list.
         */
        public static class UsersBean implements Parcelable {

            private String userId;
            private String username;
            private String nickname;
            private String imageurl;
            private String usertype;
            private String jointype;

            /**
             * The read order mirrors writeToParcel below: userId, username, nickname, imageurl,
             * usertype, jointype.
             */
            protected UsersBean(Parcel in) {
                userId = in.readString();
                username = in.readString();
                nickname = in.readString();
                imageurl = in.readString();
                usertype = in.readString();
                jointype = in.readString();
            }

            public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
                @Override
                public UsersBean createFromParcel(Parcel in) {
                    return new UsersBean(in);
                }

                @Override
                public UsersBean[] newArray(int size) {
                    return new UsersBean[size];
                }
            };

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * Returns the username string despite the is prefix; it is not a boolean.
             */
            public String isUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getJointype() {
                return jointype;
            }

            public void setJointype(String jointype) {
                this.jointype = jointype;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Keep this in step with the Parcel constructor, because a changed order shifts every
             * later field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(userId);
                dest.writeString(username);
                dest.writeString(nickname);
                dest.writeString(imageurl);
                dest.writeString(usertype);
                dest.writeString(jointype);
            }
        }
    }
}
