/*
 * Stations of a route, each with id, name, type, images, link type, summary and step count, all
 * kept as strings. Unlike CommonMapInfo.StationsBean it has no map position, but it adds a head
 * image and a step count.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 线路站点列表
 */
public class SiteBean extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String name;
        private String type;
        private String headimg;
        private String backimg;
        private String linktype;
        private String synopsis;
        private String paces;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getType() { return type; }
        public String getHeadimg() { return headimg; }
        public String getBackimg() { return backimg; }
        public String getLinktype() { return linktype; }
        public String getSynopsis() { return synopsis; }
        public String getPaces() { return paces; }
    }
}
