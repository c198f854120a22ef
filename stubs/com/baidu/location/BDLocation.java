// Stand-in for the Baidu location SDK (com.baidu.location, not served): one location fix.
package com.baidu.location;

public class BDLocation {
    /** Location type of a satellite fix. */
    public static final int TypeGpsLocation = 61;
    /** Location type of a network (or default) fix. */
    public static final int TypeNetWorkLocation = 161;
    /** Location type of an offline fix. */
    public static final int TypeOffLineLocation = 66;
    /** Location type of a cached fix. */
    public static final int TypeCacheLocation = 65;

    double latitude;
    double longitude;
    float radius;
    int locType;
    String coorType;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;
    String streetNumber;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
