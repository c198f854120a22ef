/*
 * Recommended shops for a station. The response itself is not Parcelable, but each shop row is,
 * written as its JSON text.
 */
package com.example.dudao.travel.model.resultModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 站点推荐店铺
 */
public class RecommendResult extends BaseModel {

    /**
     * Declared as an ArrayList of a Parcelable type, the form that Bundle.putParcelableArrayList
     * accepts.
     */
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() { return rows; }

    public static class RowsBean implements Parcelable {

        private String shopId;
        private String shopname;
        private String shoplogo;
        private String shophead;

        public String getShopId() { return shopId; }
        public String getShopname() { return shopname; }
        public String getShoplogo() { return shoplogo; }
        public String getShophead() { return shophead; }

        @Override
        public int describeContents() { return 0; }

        /**
         * Travels as its JSON text, the same form Gson reads from the server.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

        /**
         * Rebuilds a row from the single JSON string written by writeToParcel, so the two must
         * stay in step.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) { return new Gson().fromJson(source.readString(), RowsBean.class); }

            @Override
            public RowsBean[] newArray(int size) { return new RowsBean[size]; }
        };
    }
}
