/*
 * Holds a list of region entries as parsed by Gson, with total next to rows. It can pass between
 * Android components as a Parcelable. writeToParcel turns it into one JSON string, and CREATOR
 * parses that string back. The nested RowsBean entries travel inside that JSON, so they need no
 * Parcelable of their own.
 */
package com.example.dudao.shopping.model.resultModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * Describe:省市区街道列表
 */
public class SelectAddressResult extends BaseModel implements Parcelable {

    /**
     * Gson fills total and rows by field name. A renamed field keeps its default value, 0 or null.
     */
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
     * Reads back exactly the one string that writeToParcel wrote. A null string makes Gson return
     * null, and malformed text makes it throw.
     */
    public static final Creator<SelectAddressResult> CREATOR = new Creator<SelectAddressResult>() {
        @Override
        public SelectAddressResult createFromParcel(Parcel source) { return new Gson().fromJson(source.readString(), SelectAddressResult.class); }

        @Override
        public SelectAddressResult[] newArray(int size) { return new SelectAddressResult[size]; }
    };

    /**
     * One region entry. Either field stays null when the response omits its key.
     */
    public static class RowsBean {

        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
