package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

/**
 * Id of the saved underline.
 */
public class LineSubmitResult extends BaseModel {

    private String ownerId;

    public String getOwnerId() {
        return ownerId;
    }
}
