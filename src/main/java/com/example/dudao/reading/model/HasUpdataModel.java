/*
 * Server result model that adds a single string field, newedit, to what BaseModel already holds.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

public class HasUpdataModel extends BaseModel {
    private String newedit;

    public String getNewedit() {
        return newedit;
    }

    public void setNewedit(String newedit) {
        this.newedit = newedit;
    }
}
