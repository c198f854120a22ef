/*
 * Holds today's step count and the maximum step count, both as strings.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

/**
 * 今日步数
 */
public class TodayPacesResult extends BaseModel {

    private String paces;
    private String maxpaces;

    public String getPaces() { return paces; }
    public String getMaxpaces() { return maxpaces; }
}
