/*
 * Event object for the xdroidmvp bus that carries a located position as latitude and longitude
 * strings, an address string and an int tag, all fixed at construction.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

//定位成功
public class GetLocationSuccessEvent extends IBus.AbsEvent {

  private String latitude;
  private String longitude;
  private String detailAddress;
  private int tag;

  public GetLocationSuccessEvent(String latitude, String longitude, String detailAddress, int tag) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.detailAddress = detailAddress;
    this.tag = tag;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getDetailAddress() {
    return detailAddress;
  }

  /**
   * Returns the tag passed to the constructor, overriding AbsEvent's getTag.
   */
  @Override public int getTag() {
    return tag;
  }
}
