/*
 * Bus event with no payload beyond an integer tag; create it with getInstance and set the tag
 * through the chained tag method, otherwise getTag returns 0.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

//退出登录，清除用户信息
public class ClearUserEvent extends IBus.AbsEvent{

  private int tag;

  public ClearUserEvent tag(int tag){
    this.tag = tag;
    return this;
  }

  @Override public int getTag() {
    return tag;
  }

  public static ClearUserEvent getInstance(){
    return new ClearUserEvent();
  }
}
