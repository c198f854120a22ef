/*
 * Holds steps given by friends, a total plus rows of steps and dates. It can be passed between
 * Android components as a Parcelable, written as a single JSON string.
 */
package com.example.dudao.travel.model.resultModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * 好友赠送的步数
 */
public class GiftStepsResult extends BaseModel implements Parcelable {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    @Override
    public int describeContents() { return 0; }

    /**
     * Travels as its JSON text, the same form Gson reads from the server.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    /**
     * Reads back the one JSON string that writeToParcel wrote and rebuilds the object with Gson,
     * so both sides must keep writing and reading exactly one string.
     */
    public static final Creator<GiftStepsResult> CREATOR = new Creator<GiftStepsResult>() {
        @Override
        public GiftStepsResult createFromParcel(Parcel source) { return new Gson().fromJson(source.readString(), GiftStepsResult.class); }

        @Override
        public GiftStepsResult[] newArray(int size) { return new GiftStepsResult[size]; }
    };

    public static class RowsBean {

        private String paces;
        private String createDate;

        public String getPaces() { return paces; }
        public String getCreateDate() { return createDate; }
    }
}
