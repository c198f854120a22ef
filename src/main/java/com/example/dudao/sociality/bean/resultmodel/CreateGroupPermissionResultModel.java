/*
 * A response that carries a single string flag, iscreate, on top of BaseModel; the value is
 * returned unparsed.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

public class CreateGroupPermissionResultModel extends BaseModel {

    private String iscreate;

    public String getIscreate() {
        return iscreate;
    }

    public void setIscreate(String iscreate) {
        this.iscreate = iscreate;
    }
}
