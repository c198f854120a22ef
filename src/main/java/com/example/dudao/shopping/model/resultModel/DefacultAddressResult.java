/*
 * Holds one address in rows, with id, collect, mobile, area name, street name and address as
 * Strings.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

/**
 * Describe:默认收货地址
 */
public class DefacultAddressResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String collect;
        private String mobile;
        private String areaname;
        /**
         * A street name here, where AddressListResult.RowsBean holds a streetId instead.
         */
        private String streetname;
        private String address;

        public String getId() { return id; }
        public String getCollect() { return collect; }
        public String getMobile() { return mobile; }
        public String getAreaname() { return areaname; }
        public String getStreetname() { return streetname; }
        public String getAddress() { return address; }
    }
}
