package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

/**
 * Coins granted by one claim.
 */
public class ReceiveCoinResult extends BaseModel {

    private String coin;

    public String getCoin() {
        return coin;
    }
}
