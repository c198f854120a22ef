/*
 * Presenter for TravelFriendZsActivity that only creates a Gson instance in its constructor and
 * adds no methods beyond those inherited from XPresent.
 */
package com.example.dudao.travel.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.example.dudao.travel.view.TravelFriendZsActivity;
import com.google.gson.Gson;

public class PTravelFriend extends XPresent<TravelFriendZsActivity> {
    private Gson mGson;
    private String mSign;
    private String mMessage;
    private String mRandom;
    private String[] mSignArray;
    public PTravelFriend() {
        mGson = new Gson();
    }


}
