/*
 * Holds one address bean in rows, not a list, with collect, mobile and address as Strings and
 * nothing but getters.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

/**
 * Describe:售后寄回地址
 */
public class AfterSellingAddressResult extends BaseModel {

    private AddressBean rows;

    public AddressBean getRows() { return rows; }

    public static class AddressBean {

        private String collect;
        private String mobile;
        private String address;

        public String getCollect() { return collect; }
        public String getMobile() { return mobile; }
        public String getAddress() { return address; }
    }
}
