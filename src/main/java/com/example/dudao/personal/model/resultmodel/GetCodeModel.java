package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * The verification code that was sent by SMS.
 */
public class GetCodeModel extends BaseModel {

    private String validatecode;

    public String getValidatecode() {
        return validatecode;
    }
}
