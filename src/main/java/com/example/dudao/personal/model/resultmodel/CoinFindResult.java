/*
 * Response model that adds one integer, findcoin, to BaseModel; it reads 0 until it is set.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class CoinFindResult extends BaseModel {

    private int findcoin;

    public int getFindcoin() {
        return findcoin;
    }

    public void setFindcoin(int findcoin) {
        this.findcoin = findcoin;
    }
}
