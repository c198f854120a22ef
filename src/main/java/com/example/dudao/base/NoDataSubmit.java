/*
 * Holds a sign and a random value for a request with no other payload, plus a timestamp taken from
 * TimeUtils when the object is created; toString prints all three.
 */
package com.example.dudao.base;

import android.support.annotation.NonNull;

import com.example.dudao.utils.TimeUtils;

public class NoDataSubmit {

    private String timestamp = TimeUtils.getTimeStamp();

    private String sign;

    private String random;


    public NoDataSubmit(String sign, String random) {
        this.sign = sign;
        this.random = random;
    }

    @NonNull
    @Override
    public String toString() {
        return "NoDataSubmit{" +
                "sign='" + sign + '\'' +
                ", random='" + random + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

}
