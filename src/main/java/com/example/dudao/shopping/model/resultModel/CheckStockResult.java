/*
 * Holds the result code of a stock check and a specId, both Strings with getters only.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

/**
 * Describe:库存校验，resultcode 为 "1" 或 "2"
 */
public class CheckStockResult extends BaseModel {

    private String resultcode;
    private String specId;

    public String getResultcode() { return resultcode; }
    public String getSpecId() { return specId; }
}
