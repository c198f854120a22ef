/*
 * Bus event carrying one string id and an integer tag; callers create it with getInstance, then
 * chain setId and tag, since both setters return the same object.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class AddressDefaultEvent extends IBus.AbsEvent{

  private int tag;
  private String id;

  public String getId() {
    return id;
  }

  public AddressDefaultEvent setId(String id) {
    this.id = id;
    return this;
  }

  public AddressDefaultEvent tag(int tag){
    this.tag = tag;
    return this;
  }

  @Override public int getTag() {
    return tag;
  }

  public static AddressDefaultEvent getInstance(){
    return new AddressDefaultEvent();
  }
}
