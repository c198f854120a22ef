/*
 * Holds a friend's step count as an int.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

/**
 * 好友步数
 */
public class FriendPacesResult extends BaseModel {

    private int paces;

    public int getPaces() { return paces; }
}
