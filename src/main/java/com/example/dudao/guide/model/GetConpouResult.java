package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

/**
 * result: "1" claimed now, "2" claimed before, anything else sold out.
 */
public class GetConpouResult extends BaseModel {

    private String result;

    public String getResult() {
        return result;
    }
}
