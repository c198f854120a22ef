/*
 * Route map data: route status and totals, images, current station, a position, and lists of the
 * stations and users placed on the map. It does not extend BaseModel and appears as a nested field
 * in MapInfo and CommitStepBean. Counts and totals are strings, while the map positions of the
 * route and its stations are floats.
 */
package com.example.dudao.travel.model.resultModel;

import java.util.List;

/**
 * 线路地图信息
 */
public class CommonMapInfo {

    private String id;
    private String remarks;
    private String linestatus;
    private String days;
    private String bookcoin;
    private String pacestotal;
    private String awardcoin;
    private String stationpaces;
    private String stationnum;
    private String percent;
    private String headimg;
    private String mapimg;
    private String stickimg;
    private String currentStation;
    /**
     * Float coordinates, like those of the stations; users keep theirs as strings.
     */
    private float locationx;
    private float locationy;
    private List<StationsBean> stations;
    private List<UsersBean> users;

    public String getId() { return id; }
    public String getRemarks() { return remarks; }
    public String getLinestatus() { return linestatus; }
    public String getDays() { return days; }
    public String getBookcoin() { return bookcoin; }
    public String getPacestotal() { return pacestotal; }
    public String getAwardcoin() { return awardcoin; }
    public String getStationpaces() { return stationpaces; }
    public String getStationnum() { return stationnum; }
    public String getPercent() { return percent; }
    public String getHeadimg() { return headimg; }
    public String getMapimg() { return mapimg; }
    public String getStickimg() { return stickimg; }
    public String getCurrentStation() { return currentStation; }
    public float getLocationx() { return locationx; }
    public float getLocationy() { return locationy; }
    public List<StationsBean> getStations() { return stations; }
    public List<UsersBean> getUsers() { return users; }

    public static class StationsBean {

        private String id;
        private String name;
        private String type;
        private String status;
        private String backimg;
        private String linktype;
        private String synopsis;
        private float locationx;
        private float locationy;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getType() { return type; }
        public String getStatus() { return status; }
        public String getBackimg() { return backimg; }
        public String getLinktype() { return linktype; }
        public String getSynopsis() { return synopsis; }
        public float getLocationx() { return locationx; }
        public float getLocationy() { return locationy; }
    }

    public static class UsersBean {

        private String userId;
        private String imageurl;
        /**
         * Unlike StationsBean, these coordinates are strings and must be parsed before they can
         * position anything.
         */
        private String locationx;
        private String locationy;

        public String getUserId() { return userId; }
        public String getImageurl() { return imageurl; }
        public String getLocationx() { return locationx; }
        public String getLocationy() { return locationy; }
    }
}
