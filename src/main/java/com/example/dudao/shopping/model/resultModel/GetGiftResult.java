/*
 * Holds three string values named agocollect, isgift and iscollect on top of BaseModel; nothing
 * here parses them, so callers must interpret their text themselves.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

public class GetGiftResult extends BaseModel{

    private String agocollect;
    private String isgift;
    private String iscollect;

    public String getAgocollect() {
        return agocollect;
    }

    public void setAgocollect(String agocollect) {
        this.agocollect = agocollect;
    }

    public String getIsgift() {
        return isgift;
    }

    public void setIsgift(String isgift) {
        this.isgift = isgift;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }
}
