/*
 * Carries a total and a list of addresses, each with id, collect, mobile, areaId, streetId,
 * areaname, address and isdefault. All are Strings with getters only.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:收货地址列表
 */
public class AddressListResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String collect;
        private String mobile;
        private String areaId;
        private String areaname;
        private String streetId;
        private String address;
        private String isdefault;

        public String getId() { return id; }
        public String getCollect() { return collect; }
        public String getMobile() { return mobile; }
        public String getAreaId() { return areaId; }
        public String getAreaname() { return areaname; }
        public String getStreetId() { return streetId; }
        public String getAddress() { return address; }
        /**
         * A raw String; the class sets no rule on which value marks the default or on how many
         * entries may carry it.
         */
        public String getIsdefault() { return isdefault; }
    }
}
