/*
 * Response model that adds one string, validateresult, to BaseModel, read and written through a
 * plain getter and setter.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class BoundPhoneResultMode extends BaseModel {

    private String validateresult;


    public String getValidateresult() {
        return validateresult;
    }

    public void setValidateresult(String validateresult) {
        this.validateresult = validateresult;
    }
}
