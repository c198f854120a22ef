package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * Coins the user gets for the exchange.
 */
public class ExchangeCoinResult extends BaseModel {

    private int coin;

    public int getCoin() {
        return coin;
    }
}
