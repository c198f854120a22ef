/*
 * Response model that adds a single link URL string to the fields it inherits from BaseModel.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class AboutUsResultModel extends BaseModel{

    private String linkurl;

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
