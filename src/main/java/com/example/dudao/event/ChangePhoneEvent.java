/*
 * Bus event whose only data is the integer tag fixed by its constructor and returned by getTag.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

//更换手机号
public class ChangePhoneEvent extends IBus.AbsEvent {

  private int tag;

  public ChangePhoneEvent(int tag) {
    this.tag = tag;
  }

  @Override public int getTag() {
    return tag;
  }
}
