/*
 * Route list with a total and one row per route: id, name, description, image and route status,
 * with step and station counts kept as strings.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 线路列表，linestatus 0 未开始 1 进行中 2 已完成
 */
public class LinesResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String name;
        private String contents;
        private String headimg;
        /**
         * Kept as a string, so it is compared as text, not as an int.
         */
        private String linestatus;
        private String pacesnum;
        private String stationnum;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getContents() { return contents; }
        public String getHeadimg() { return headimg; }
        public String getLinestatus() { return linestatus; }
        public String getPacesnum() { return pacesnum; }
        public String getStationnum() { return stationnum; }
    }
}
