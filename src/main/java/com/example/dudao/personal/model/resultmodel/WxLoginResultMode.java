package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class WxLoginResultMode extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    /**
     * The same user record a login answers with.
     */
    public static class RowsBean extends LoginModel.RowsBean {
    }
}
