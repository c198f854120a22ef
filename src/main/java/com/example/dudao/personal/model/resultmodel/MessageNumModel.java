/*
 * Carries one int, total, the unread message count; it is 0 when unset.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * Number of unread messages.
 */
public class MessageNumModel extends BaseModel {

    private int total;

    public int getTotal() {
        return total;
    }
}
