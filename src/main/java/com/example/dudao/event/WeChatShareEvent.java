/*
 * Bus event carrying an integer result code and an integer tag, built with getInstance and chained
 * setters; both values are 0 until set.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class WeChatShareEvent extends IBus.AbsEvent {


    private int tag;
    private int result;

    public int getResult() {
        return result;
    }

    public WeChatShareEvent setResult(int result) {
        this.result = result;
        return this;
    }

    public WeChatShareEvent tag(int tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public int getTag() {
        return tag;
    }

    public static WeChatShareEvent getInstance() {
        return new WeChatShareEvent();
    }
}
