package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

/**
 * Address of an uploaded picture.
 */
public class UrlResult extends BaseModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
