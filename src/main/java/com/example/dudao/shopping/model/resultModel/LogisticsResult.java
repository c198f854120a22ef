package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

public class LogisticsResult extends BaseModel{

    private LogisticsModel rows;

    public LogisticsModel getRows() {
        return rows;
    }

    public void setRows(LogisticsModel rows) {
        this.rows = rows;
    }
}
