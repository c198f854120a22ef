/*
 * Holds a draw result under rows: the lucky coin amount and a medal flag as strings, plus the
 * medals won as MedalsBean entries.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 抽奖结果
 */
public class AwardResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        private String luckcoin;
        private String isgetmedal;
        private List<MedalsBean> medals;

        public String getLuckcoin() { return luckcoin; }
        public String getIsgetmedal() { return isgetmedal; }
        public List<MedalsBean> getMedals() { return medals; }
    }
}
