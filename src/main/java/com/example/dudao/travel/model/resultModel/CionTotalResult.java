/*
 * Holds the total coin count, kept as a string.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

/**
 * 书币总数
 */
public class CionTotalResult extends BaseModel {

    private String coins;

    public String getCoins() { return coins; }
}
