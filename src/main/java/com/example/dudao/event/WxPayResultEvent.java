/*
 * Bus event carrying a success flag and an integer tag, both fixed at construction and read back
 * through isSuccess and getTag.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class WxPayResultEvent extends IBus.AbsEvent {
    private int tag;

    public boolean isSuccess() {
        return mIsSuccess;
    }

    private boolean mIsSuccess;

    @Override public int getTag() {
        return tag;
    }

    public WxPayResultEvent(boolean isSuccess, int tag) {
        this.tag = tag;
        this.mIsSuccess = isSuccess;
    }
}
