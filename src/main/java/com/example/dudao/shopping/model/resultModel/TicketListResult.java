/*
 * Holds a coupon-list response and makes it Parcelable, so the list can travel between Android
 * components in a Bundle or Intent. writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order, both here and in RowsBean, or every later field is read from
 * the wrong bytes. Gson fills the JSON fields. Besides the data from the server, each RowsBean
 * carries selection flags and middle-price values that are parcelled too, so that state survives
 * the trip.
 */
package com.example.dudao.shopping.model.resultModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:优惠卷列表
 */

public class TicketListResult extends BaseModel implements Parcelable {

    /**
     * Kept apart from rows and not derived from its size; as an int it defaults to 0.
     */
    private int total;
    private List<RowsBean> rows;
    /**
     * Carried through parcels along with the JSON fields; nothing in this class reads it.
     */
    private String allOrShop;
    public List<RowsBean> getRows() {
        return rows;
    }

    public String getAllOrShop() {
        return allOrShop;
    }

    public void setAllOrShop(String allOrShop) {
        this.allOrShop = allOrShop;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // Each RowsBean in the list goes through its own writeToParcel, so that method's field
        // order is also part of this format.
        dest.writeList(this.rows);
        dest.writeString(this.allOrShop);
    }

    public TicketListResult() {
    }

    /**
     * Mirrors writeToParcel step by step: int, list, string.
     */
    protected TicketListResult(Parcel in) {
        this.total = in.readInt();
        // rows is given a fresh list before readList fills it, so it is never null after
        // unparcelling, even when the sending object's rows was null.
        this.rows = new ArrayList<RowsBean>();
        // RowsBean's class loader is passed so the Parcel can find RowsBean.CREATOR when it
        // rebuilds each element.
        in.readList(this.rows, RowsBean.class.getClassLoader());
        this.allOrShop = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel; it must be public, static and named
     * CREATOR for the framework to find it.
     */
    public static final Parcelable.Creator<TicketListResult> CREATOR = new Parcelable.Creator<TicketListResult>() {
        @Override
        public TicketListResult createFromParcel(Parcel source) {
            return new TicketListResult(source);
        }

        @Override
        public TicketListResult[] newArray(int size) {
            return new TicketListResult[size];
        }
    };

    /**
     * One coupon row. It holds the server fields as strings plus local flags and prices, and has
     * its own Parcelable format that TicketListResult's list relies on.
     */
    public static class RowsBean implements Parcelable {

        private String id;
        /**
         * Its getter is named isIsNewRecord, which is the accessor other code must call.
         */
        private boolean isNewRecord;
        /**
         * createDate and createdate are two separate fields; Gson matches names by case, so each
         * one binds its own JSON key.
         */
        private String createDate;
        private String createdate;
        private String name;
        private String type;
        private String ranges;
        private String getdatestart;
        private String getdateend;
        private String usedatestart;
        private String usedateend;
        /**
         * Limits and counts such as quota, uselimit, grantnum and surplusnum are text and must be
         * parsed before any comparison.
         */
        private String quota;
        private String uselimit;
        private String grantnum;
        private String overdue;
        private String showhide;
        private String nature;
        private String surplusnum;
        private String targetshoptype;
        private String shopId;
        private String shopName;
        private String goodsId;
        private String goodsname;
        private String typeId;
        private String typename;
        private String stypeId;
        private String stypename;
        private String isget;   //是否领取


        /**
         * Each pair (isUse with isChecked, and isUseShop with isCheckedShop) has its own setters,
         * so changing one pair leaves the other as it was.
         */
        private boolean isUse;  //是否可用
        private boolean isChecked;

        private boolean isUseShop;  //店铺是否可用
        private boolean isCheckedShop;

        /**
         * Both doubles default to 0.0 and are parcelled after the four flags.
         */
        private double midPrice;    //针对平台
        private double midShopPrice;    //针对店铺

        public double getMidPrice() {
            return midPrice;
        }

        public void setMidPrice(double midPrice) {
            this.midPrice = midPrice;
        }

        public double getMidShopPrice() {
            return midShopPrice;
        }

        public void setMidShopPrice(double midShopPrice) {
            this.midShopPrice = midShopPrice;
        }

        public boolean isUseShop() {
            return isUseShop;
        }

        public void setUseShop(boolean useShop) {
            isUseShop = useShop;
        }

        public boolean isCheckedShop() {
            return isCheckedShop;
        }

        public void setCheckedShop(boolean checkedShop) {
            isCheckedShop = checkedShop;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isUse() {
            return isUse;
        }

        public void setUse(boolean use) {
            isUse = use;
        }

        public String getId() {
            return id;
        }


        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the isNewRecord field under the doubled "isIs" name.
         */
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRanges() {
            return ranges;
        }

        public void setRanges(String ranges) {
            this.ranges = ranges;
        }

        public String getGetdatestart() {
            return getdatestart;
        }

        public void setGetdatestart(String getdatestart) {
            this.getdatestart = getdatestart;
        }

        public String getGetdateend() {
            return getdateend;
        }

        public void setGetdateend(String getdateend) {
            this.getdateend = getdateend;
        }

        public String getUsedatestart() {
            return usedatestart;
        }

        public void setUsedatestart(String usedatestart) {
            this.usedatestart = usedatestart;
        }

        public String getUsedateend() {
            return usedateend;
        }

        public void setUsedateend(String usedateend) {
            this.usedateend = usedateend;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getUselimit() {
            return uselimit;
        }

        public void setUselimit(String uselimit) {
            this.uselimit = uselimit;
        }

        public String getGrantnum() {
            return grantnum;
        }

        public void setGrantnum(String grantnum) {
            this.grantnum = grantnum;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getShowhide() {
            return showhide;
        }

        public void setShowhide(String showhide) {
            this.showhide = showhide;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getSurplusnum() {
            return surplusnum;
        }

        public void setSurplusnum(String surplusnum) {
            this.surplusnum = surplusnum;
        }

        public String getTargetshoptype() {
            return targetshoptype;
        }

        public void setTargetshoptype(String targetshoptype) {
            this.targetshoptype = targetshoptype;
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

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getStypeId() {
            return stypeId;
        }

        public void setStypeId(String stypeId) {
            this.stypeId = stypeId;
        }

        public String getStypename() {
            return stypename;
        }

        public void setStypename(String stypename) {
            this.stypename = stypename;
        }

        public String getIsget() {
            return isget;
        }

        public void setIsget(String isget) {
            this.isget = isget;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            // Parcel has no boolean writer here, so true is stored as byte 1 and false as byte 0.
            dest.writeByte(this.isNewRecord ? (byte) 1 : (byte) 0);
            dest.writeString(this.createDate);
            dest.writeString(this.createdate);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.ranges);
            dest.writeString(this.getdatestart);
            dest.writeString(this.getdateend);
            dest.writeString(this.usedatestart);
            dest.writeString(this.usedateend);
            dest.writeString(this.quota);
            dest.writeString(this.uselimit);
            dest.writeString(this.grantnum);
            dest.writeString(this.overdue);
            dest.writeString(this.showhide);
            dest.writeString(this.nature);
            dest.writeString(this.surplusnum);
            dest.writeString(this.targetshoptype);
            dest.writeString(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsname);
            dest.writeString(this.typeId);
            dest.writeString(this.typename);
            dest.writeString(this.stypeId);
            dest.writeString(this.stypename);
            dest.writeString(this.isget);
            dest.writeByte(this.isUse ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isUseShop ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isCheckedShop ? (byte) 1 : (byte) 0);
            // The doubles come last; moving them ahead of the flag bytes would break reading
            // unless the constructor is changed to match.
            dest.writeDouble(this.midPrice);
            dest.writeDouble(this.midShopPrice);
        }

        public RowsBean() {
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them; any change to one side must
         * be matched on the other.
         */
        protected RowsBean(Parcel in) {
            this.id = in.readString();
            // Any non-zero byte reads back as true, so a written 1 becomes true and a written 0
            // becomes false.
            this.isNewRecord = in.readByte() != 0;
            this.createDate = in.readString();
            this.createdate = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.ranges = in.readString();
            this.getdatestart = in.readString();
            this.getdateend = in.readString();
            this.usedatestart = in.readString();
            this.usedateend = in.readString();
            this.quota = in.readString();
            this.uselimit = in.readString();
            this.grantnum = in.readString();
            this.overdue = in.readString();
            this.showhide = in.readString();
            this.nature = in.readString();
            this.surplusnum = in.readString();
            this.targetshoptype = in.readString();
            this.shopId = in.readString();
            this.shopName = in.readString();
            this.goodsId = in.readString();
            this.goodsname = in.readString();
            this.typeId = in.readString();
            this.typename = in.readString();
            this.stypeId = in.readString();
            this.stypename = in.readString();
            this.isget = in.readString();
            // The four local flags come back in write order: isUse, isChecked, isUseShop,
            // isCheckedShop.
            this.isUse = in.readByte() != 0;
            this.isChecked = in.readByte() != 0;
            this.isUseShop = in.readByte() != 0;
            this.isCheckedShop = in.readByte() != 0;
            this.midPrice = in.readDouble();
            this.midShopPrice = in.readDouble();
        }

        /**
         * The Parcel rebuilds list elements through this field when TicketListResult's constructor
         * calls readList.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
