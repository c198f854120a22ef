/*
 * Carries two plain string values, order ids and a trade number, on top of whatever BaseModel
 * holds, each stored and returned unchanged.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

public class AliOrderResult extends BaseModel{

    private String orderIds;
    private String tradeno;

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }
}
