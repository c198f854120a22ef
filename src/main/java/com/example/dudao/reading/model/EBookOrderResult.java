/*
 * Holds an e-book order's four string amounts (coin, deductible, total price and real price) as a
 * server result that can also be passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same four fields in the same order, so any new field
 * has to be added to both at the same position.
 */
package com.example.dudao.reading.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.dudao.net.BaseModel;

public class EBookOrderResult extends BaseModel implements Parcelable {
    private String coin;

    private String deductible;

    private String totalprice;

    private String realprice;

    /**
     * Parcel values are read back by position, so this order must match writeToParcel exactly; if
     * one field is swapped, its value lands in the neighbouring field.
     */
    protected EBookOrderResult(Parcel in) {
        coin = in.readString();
        deductible = in.readString();
        totalprice = in.readString();
        realprice = in.readString();
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDeductible() {
        return deductible;
    }

    public void setDeductible(String deductible) {
        this.deductible = deductible;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }

    /**
     * Android looks up this static field by name to rebuild instances, and it hands each Parcel to
     * the protected constructor.
     */
    public static final Creator<EBookOrderResult> CREATOR = new Creator<EBookOrderResult>() {
        @Override
        public EBookOrderResult createFromParcel(Parcel in) {
            return new EBookOrderResult(in);
        }

        @Override
        public EBookOrderResult[] newArray(int size) {
            return new EBookOrderResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coin);
        dest.writeString(deductible);
        dest.writeString(totalprice);
        dest.writeString(realprice);
    }

    @Override
    public int describeContents() {
        // Zero because only plain strings are written, with no file descriptors.
        return 0;
    }
}
