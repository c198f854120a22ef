/*
 * Wraps a single coin ratio value, kept as the string it was set to, on top of BaseModel.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

public class CoinRatioResult extends BaseModel{

    private String coinratio;

    public String getCoinratio() {
        return coinratio;
    }

    public void setCoinratio(String coinratio) {
        this.coinratio = coinratio;
    }
}
