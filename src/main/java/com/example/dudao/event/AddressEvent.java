/*
 * Bus event carrying an area id, an address string and an integer tag, built by getInstance and
 * filled through chained setters that each return this.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class AddressEvent extends IBus.AbsEvent{

  private int tag;
  private String areaId;
  private String address;

  public String getAreaId() {
    return areaId;
  }

  public AddressEvent setAreaId(String areaId) {
    this.areaId = areaId;
    return this;
  }

  public String getAddress() {

    return address ;
  }

  public AddressEvent setAddress(String address) {
    this.address = address;
    return this;
  }

  /**
   * The tag is whatever the caller passes here; getTag reports 0 if this is never called.
   */
  public AddressEvent tag(int tag){
    this.tag = tag;
    return this;
  }

  @Override public int getTag() {
    return tag;
  }

  public static AddressEvent getInstance(){
    return new AddressEvent();
  }
}
