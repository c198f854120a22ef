/*
 * Response model holding a list of shop entries whose rows implement Parcelable so they can be
 * passed between screens in a Bundle. Each row holds eleven string fields. writeToParcel and the
 * Parcel constructor must handle them in the same order, and CREATOR rebuilds a row from that
 * order.
 */
package com.example.dudao.guide.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;

import java.util.ArrayList;

public class HotShopResult extends BaseModel {

    /**
     * Declared as ArrayList, which is the list type Bundle and Intent accept for parcelable list
     * extras.
     */
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    /**
     * Travels to HotShopActivity as a Parcelable extra.
     */
    public static class RowsBean implements Parcelable {

        private String id;
        private String title;
        private String createdate;
        private String seenum;
        private String shopId;
        private String shopname;
        private String shoplogo;
        private String goodsId;
        private String goodsname;
        private String goodsimg;
        private String goodsprice;

        /**
         * A no-argument constructor kept separate from the Parcel constructor, which only CREATOR
         * uses.
         */
        public RowsBean() {
        }

        /**
         * Reads the eleven strings in exactly the order writeToParcel writes them. Adding,
         * removing or reordering a field on only one side shifts every later value; for example, a
         * missing goodsId read would put goodsname into goodsId.
         */
        protected RowsBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            createdate = in.readString();
            seenum = in.readString();
            shopId = in.readString();
            shopname = in.readString();
            shoplogo = in.readString();
            goodsId = in.readString();
            goodsname = in.readString();
            goodsimg = in.readString();
            goodsprice = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getSeenum() {
            return seenum;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract with the Parcel constructor. Keep the two lists
            // identical.
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(createdate);
            dest.writeString(seenum);
            dest.writeString(shopId);
            dest.writeString(shopname);
            dest.writeString(shoplogo);
            dest.writeString(goodsId);
            dest.writeString(goodsname);
            dest.writeString(goodsimg);
            dest.writeString(goodsprice);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Unparceling finds this field by its name, so it has to stay public, static, final and
         * named CREATOR.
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
    }
}
