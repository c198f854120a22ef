/*
 * Reply for the daily coin state; Pmain.getCoinState hands isget to the main view unchanged.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

public class CoinStateResult extends BaseModel {

    private String isget;

    public String getIsget() {
        return isget;
    }

    public void setIsget(String isget) {
        this.isget = isget;
    }
}
