/*
 * Carries one goods record and its list of spec entries, and lets the whole tree be written to and
 * rebuilt from an Android Parcel. Writing runs from outer to inner: the wrapper writes its single
 * record with writeParcelable, the record writes its fields in a fixed order and then its spec
 * list with writeList, and each spec writes its own fields. Reading follows the same chain through
 * each class's CREATOR and protected Parcel constructor, which must read fields in exactly the
 * order they were written.
 */
package com.example.dudao.shopping.model.resultModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailResult extends BaseModel implements Parcelable {

    /**
     * The only payload of this wrapper; it is null until set, and a null value is written and read
     * back as null.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the record's class name followed by its own fields, so the reader needs a class
        // loader that can find RowsBean.
        dest.writeParcelable(this.rows, flags);
    }

    /**
     * Public empty constructor, so the object can also be built blank and filled through setters.
     */
    public GoodsDetailResult() {
    }

    protected GoodsDetailResult(Parcel in) {
        // Passing RowsBean's class loader lets the reader resolve the class name written by
        // writeParcelable.
        this.rows = in.readParcelable(RowsBean.class.getClassLoader());
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild the object from a
     * Parcel; newArray only sizes an empty array.
     */
    public static final Parcelable.Creator<GoodsDetailResult> CREATOR = new Parcelable.Creator<GoodsDetailResult>() {
        @Override
        public GoodsDetailResult createFromParcel(Parcel source) {
            return new GoodsDetailResult(source);
        }

        @Override
        public GoodsDetailResult[] newArray(int size) {
            return new GoodsDetailResult[size];
        }
    };

    /**
     * One goods record: strings kept as given, one boolean flag and a list of specs; its parcel
     * layout is the field order used in writeToParcel.
     */
    public static class RowsBean implements Parcelable{

        private String id;
        private boolean isNewRecord;
        /**
         * Distinct from createdate below; the two names differ only in letter case, and each is
         * stored and parcelled separately, so a value in one never appears in the other.
         */
        private String createDate;
        private String createdate;
        private String logourl;
        private String imgurl;
        private String name;
        private String synopsis;
        private String content;
        private String sortno;
        private String showhide;
        private String speclabel;
        private String spantype;
        private String spannum;
        private String tagone;
        private String tagtwo;
        private String tagthree;
        /**
         * Held as a string; nothing in this class parses it into a number.
         */
        private String coinratio;
        private String getmode;
        private String shopId;
        private String shopName;
        private String typeId;
        private String typeName;
        private String iscollect;
        private String browsenum;
        /**
         * May be null here, but becomes a non-null list after a parcel round trip, because the
         * reading constructor always creates one before filling it.
         */
        private List<SpecsBean> specs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSortno() {
            return sortno;
        }

        public void setSortno(String sortno) {
            this.sortno = sortno;
        }

        public String getShowhide() {
            return showhide;
        }

        public void setShowhide(String showhide) {
            this.showhide = showhide;
        }

        public String getSpeclabel() {
            return speclabel;
        }

        public void setSpeclabel(String speclabel) {
            this.speclabel = speclabel;
        }

        public String getSpantype() {
            return spantype;
        }

        public void setSpantype(String spantype) {
            this.spantype = spantype;
        }

        public String getSpannum() {
            return spannum;
        }

        public void setSpannum(String spannum) {
            this.spannum = spannum;
        }

        public String getTagone() {
            return tagone;
        }

        public void setTagone(String tagone) {
            this.tagone = tagone;
        }

        public String getTagtwo() {
            return tagtwo;
        }

        public void setTagtwo(String tagtwo) {
            this.tagtwo = tagtwo;
        }

        public String getTagthree() {
            return tagthree;
        }

        public void setTagthree(String tagthree) {
            this.tagthree = tagthree;
        }

        public String getCoinratio() {
            return coinratio;
        }

        public void setCoinratio(String coinratio) {
            this.coinratio = coinratio;
        }

        public String getGetmode() {
            return getmode;
        }

        public void setGetmode(String getmode) {
            this.getmode = getmode;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }

        public String getBrowsenum() {
            return browsenum;
        }

        public void setBrowsenum(String browsenum) {
            this.browsenum = browsenum;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to that list show
         * in this record and in anything parcelled afterwards.
         */
        public void setSpecs(List<SpecsBean> specs) {
            this.specs = specs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each write here is paired with a read at the same position in the Parcel
            // constructor; adding, removing or reordering on one side only shifts every later
            // field, so for instance a missing write of logourl would leave the reader putting
            // imgurl's value into logourl.
            dest.writeString(this.id);
            // The flag goes out as a single byte, 1 for true and 0 for false, matching the
            // readByte check in the Parcel constructor.
            dest.writeByte(this.isNewRecord ? (byte) 1 : (byte) 0);
            dest.writeString(this.createDate);
            dest.writeString(this.createdate);
            dest.writeString(this.logourl);
            dest.writeString(this.imgurl);
            dest.writeString(this.name);
            dest.writeString(this.synopsis);
            dest.writeString(this.content);
            dest.writeString(this.sortno);
            dest.writeString(this.showhide);
            dest.writeString(this.speclabel);
            dest.writeString(this.spantype);
            dest.writeString(this.spannum);
            dest.writeString(this.tagone);
            dest.writeString(this.tagtwo);
            dest.writeString(this.tagthree);
            dest.writeString(this.coinratio);
            dest.writeString(this.getmode);
            dest.writeString(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.typeId);
            dest.writeString(this.typeName);
            dest.writeString(this.iscollect);
            dest.writeString(this.browsenum);
            // Written last, after all strings; writeList records the size and then each spec with
            // its class name ahead of its fields.
            dest.writeList(this.specs);
        }

        public RowsBean() {
        }

        protected RowsBean(Parcel in) {
            this.id = in.readString();
            // Any non-zero byte reads as true, so the 1 or 0 written above restores the original
            // value.
            this.isNewRecord = in.readByte() != 0;
            this.createDate = in.readString();
            this.createdate = in.readString();
            this.logourl = in.readString();
            this.imgurl = in.readString();
            this.name = in.readString();
            this.synopsis = in.readString();
            this.content = in.readString();
            this.sortno = in.readString();
            this.showhide = in.readString();
            this.speclabel = in.readString();
            this.spantype = in.readString();
            this.spannum = in.readString();
            this.tagone = in.readString();
            this.tagtwo = in.readString();
            this.tagthree = in.readString();
            this.coinratio = in.readString();
            this.getmode = in.readString();
            this.shopId = in.readString();
            this.shopName = in.readString();
            this.typeId = in.readString();
            this.typeName = in.readString();
            this.iscollect = in.readString();
            this.browsenum = in.readString();
            // A fresh list is created first because readList appends into an existing list rather
            // than returning one.
            this.specs = new ArrayList<SpecsBean>();
            // The SpecsBean class loader lets each element's written class name be resolved back
            // to SpecsBean.
            in.readList(this.specs, SpecsBean.class.getClassLoader());
        }

        /**
         * Used by readParcelable in the wrapper to rebuild the record; its array method only sizes
         * an empty array.
         */
        public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        /**
         * One spec entry; prices, freight and stock stay strings as given, so any comparison or
         * sum needs the caller to parse them first.
         */
        public static class SpecsBean implements Parcelable{

            private String id;
            private boolean isNewRecord;
            private String createDate;
            private String createdate;
            private String spec;
            private String unit;
            /**
             * Earlier and current price are both plain strings; this class never converts or
             * compares them.
             */
            private String agoprice;
            private String nowprice;
            private String freight;
            private String stock;
            private String showhide;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getAgoprice() {
                return agoprice;
            }

            public void setAgoprice(String agoprice) {
                this.agoprice = agoprice;
            }

            public String getNowprice() {
                return nowprice;
            }

            public void setNowprice(String nowprice) {
                this.nowprice = nowprice;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getShowhide() {
                return showhide;
            }

            public void setShowhide(String showhide) {
                this.showhide = showhide;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Field order here must match the reads in the Parcel constructor one for one; a
                // spec has no nested objects, so its data ends after showhide.
                dest.writeString(this.id);
                dest.writeByte(this.isNewRecord ? (byte) 1 : (byte) 0);
                dest.writeString(this.createDate);
                dest.writeString(this.createdate);
                dest.writeString(this.spec);
                dest.writeString(this.unit);
                dest.writeString(this.agoprice);
                dest.writeString(this.nowprice);
                dest.writeString(this.freight);
                dest.writeString(this.stock);
                dest.writeString(this.showhide);
            }

            public SpecsBean() {
            }

            /**
             * Reads back in write order; a change to either list of fields needs the same change
             * at the same position in the other.
             */
            protected SpecsBean(Parcel in) {
                this.id = in.readString();
                this.isNewRecord = in.readByte() != 0;
                this.createDate = in.readString();
                this.createdate = in.readString();
                this.spec = in.readString();
                this.unit = in.readString();
                this.agoprice = in.readString();
                this.nowprice = in.readString();
                this.freight = in.readString();
                this.stock = in.readString();
                this.showhide = in.readString();
            }

            /**
             * Looked up by name when the record's spec list is read back, to build each element.
             */
            public static final Parcelable.Creator<SpecsBean> CREATOR = new Parcelable.Creator<SpecsBean>() {
                @Override
                public SpecsBean createFromParcel(Parcel source) {
                    return new SpecsBean(source);
                }

                @Override
                public SpecsBean[] newArray(int size) {
                    return new SpecsBean[size];
                }
            };
        }
    }
}
