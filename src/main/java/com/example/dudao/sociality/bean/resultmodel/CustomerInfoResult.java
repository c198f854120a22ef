/*
 * A one-field response parsed by Gson. customer is the account string as sent, or null.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * 客服账号
 */
public class CustomerInfoResult extends BaseModel {

    private String customer;

    public String getCustomer() { return customer; }
}
