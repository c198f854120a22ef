/*
 * Bus event with no payload beyond an integer tag, created by getInstance and tagged through the
 * chained tag method; getTag returns 0 if tag is never called.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PaySuccessEvent extends IBus.AbsEvent{

  private int tag;

  public PaySuccessEvent tag(int tag){
    this.tag = tag;
    return this;
  }

  @Override public int getTag() {
    return tag;
  }

  public static PaySuccessEvent getInstance(){
    return new PaySuccessEvent();
  }
}
