/*
 * Plain holder for the read id and user id, set once by the constructor, with no getters or
 * setters.
 */
package com.example.dudao.sociality.bean.submitmodel;

/**
 * 朗读详情，由 BaseSubmitModel 包装成 data
 */
public class ReadDetailSubmit {

    private String readId;
    private String userId;

    public ReadDetailSubmit(String readId, String userId) {
        this.readId = readId;
        this.userId = userId;
    }
}
