/*
 * Holds a single balance field, kept as a String rather than a number.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

/**
 * The user's coin balance.
 */
public class VirtualCoinResult extends BaseModel {

    private String coin;

    public String getCoin() {
        return coin;
    }
}
