package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * Order placed for payment; tradeno is what the pay app is given.
 */
public class CrowdPayResult extends BaseModel {

    private String tradeno;
    private String orderId;

    public String getTradeno() {
        return tradeno;
    }

    public String getOrderId() {
        return orderId;
    }
}
