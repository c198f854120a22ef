/*
 * Holds a single telephone string from a response, read through its only getter.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class CustomerPhoneResult extends BaseModel {

    private String telephone;

    public String getTelephone() {
        return telephone;
    }
}
