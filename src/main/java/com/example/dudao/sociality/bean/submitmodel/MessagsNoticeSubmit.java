/*
 * Uses the raw base type through its implicit no-arg constructor, so no DataBean is attached to
 * this request.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 消息数量、消息已读：只带 sign 和 random
 */
public class MessagsNoticeSubmit extends BaseSubmitModel {

    private String sign;
    private String random;

    public MessagsNoticeSubmit(String sign, String random) {
        this.sign = sign;
        this.random = random;
    }
}
