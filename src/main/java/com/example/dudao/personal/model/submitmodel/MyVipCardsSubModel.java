/*
 * Request holder for sign and random, plus a timestamp taken from TimeUtils when the object is
 * built.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.utils.TimeUtils;

public class MyVipCardsSubModel {

    private String sign;
    private String random;
    /**
     * The initializer runs at construction, so an object used later still carries its creation
     * time.
     */
    private String timestamp = TimeUtils.getTimeStamp();

    public MyVipCardsSubModel(String sign, String random) {
        this.sign = sign;
        this.random = random;
    }

    @Override
    public String toString() {
        return "MyVipCardsSubModel{" +
                "sign='" + sign + '\'' +
                ", random='" + random + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
