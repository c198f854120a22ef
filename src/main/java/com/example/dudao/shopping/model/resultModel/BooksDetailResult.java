/*
 * Holds one RowsBean of thirty String fields about a book, its shop and its prices, and makes the
 * whole result Parcelable by turning it into JSON text with Gson and back. writeToParcel writes
 * that single string, and CREATOR parses it into a new BooksDetailResult. RowsBean therefore needs
 * no Parcelable code of its own, and a field added to it travels with no change to the parcel
 * methods.
 */
package com.example.dudao.shopping.model.resultModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;
import com.google.gson.Gson;

/**
 * Describe:图书详情
 */
public class BooksDetailResult extends BaseModel implements Parcelable {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    @Override
    public int describeContents() { return 0; }

    /**
     * Travels as its JSON text, the same form Gson reads from the server.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    /**
     * Builds a fresh Gson on each call. Gson also writes fields inherited from BaseModel, but
     * skips static and transient ones, so CREATOR itself never enters the JSON.
     */
    public static final Creator<BooksDetailResult> CREATOR = new Creator<BooksDetailResult>() {
        @Override
        public BooksDetailResult createFromParcel(Parcel source) { return new Gson().fromJson(source.readString(), BooksDetailResult.class); }

        // Only allocates the array; the elements stay null until the framework fills them.
        @Override
        public BooksDetailResult[] newArray(int size) { return new BooksDetailResult[size]; }
    };

    /**
     * Not Parcelable itself; it reaches the Parcel only inside the JSON text, so any type added as
     * a field must be one Gson can write and read back.
     */
    public static class RowsBean {

        private String id;
        private String name;
        private String picture;
        private String describes;
        private String authorname;
        private String authornation;
        private String authorsynopsis;
        private String translate;
        private String press;
        private String pubdate;
        private String revision;
        private String packing;
        private String folio;
        private String pages;
        private String wordcount;
        private String paper;
        private String binding;
        private String suit;
        private String seriesname;
        private String foreignname;
        private String textlang;
        private String isbn;
        private String getmode;
        /**
         * Flags such as iscollect, isbook and showhide stay Strings; the class fixes no set of
         * allowed values.
         */
        private String iscollect;
        private String isbook;
        private String shopId;
        private String shopName;
        private String showhide;
        private String nowprice;
        /**
         * nowprice and agoprice are Strings as received, so arithmetic or comparison on them needs
         * parsing first.
         */
        private String agoprice;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPicture() { return picture; }
        public String getDescribes() { return describes; }
        public String getAuthorname() { return authorname; }
        public String getAuthornation() { return authornation; }
        public String getAuthorsynopsis() { return authorsynopsis; }
        public String getTranslate() { return translate; }
        public String getPress() { return press; }
        public String getPubdate() { return pubdate; }
        public String getRevision() { return revision; }
        public String getPacking() { return packing; }
        public String getFolio() { return folio; }
        public String getPages() { return pages; }
        public String getWordcount() { return wordcount; }
        public String getPaper() { return paper; }
        public String getBinding() { return binding; }
        public String getSuit() { return suit; }
        public String getSeriesname() { return seriesname; }
        public String getForeignname() { return foreignname; }
        public String getTextlang() { return textlang; }
        public String getIsbn() { return isbn; }
        public String getGetmode() { return getmode; }
        public String getIscollect() { return iscollect; }
        public String getIsbook() { return isbook; }
        public String getShopId() { return shopId; }
        public String getShopName() { return shopName; }
        public String getShowhide() { return showhide; }
        public String getNowprice() { return nowprice; }
        public String getAgoprice() { return agoprice; }
    }
}
