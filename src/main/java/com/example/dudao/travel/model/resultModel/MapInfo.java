/*
 * Wraps one CommonMapInfo under rows and can travel in a Parcel as its JSON text.
 */
package com.example.dudao.travel.model.resultModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;
import com.google.gson.Gson;

/**
 * 线路地图
 */
public class MapInfo extends BaseModel implements Parcelable {

    private CommonMapInfo rows;

    public CommonMapInfo getRows() { return rows; }

    @Override
    public int describeContents() { return 0; }

    /**
     * Travels as its JSON text, the same form Gson reads from the server.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    /**
     * Restores the whole object, nested map included, from the single JSON string that
     * writeToParcel stored.
     */
    public static final Creator<MapInfo> CREATOR = new Creator<MapInfo>() {
        @Override
        public MapInfo createFromParcel(Parcel source) { return new Gson().fromJson(source.readString(), MapInfo.class); }

        @Override
        public MapInfo[] newArray(int size) { return new MapInfo[size]; }
    };
}
