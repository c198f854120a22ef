/*
 * Bus event whose only data is an integer tag set once in the constructor and read back by getTag.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

//退出activity
public class ExitActivityEvent extends IBus.AbsEvent{

  private int tag;

  public ExitActivityEvent(int tag) {
    this.tag = tag;
  }

  @Override public int getTag() {
    return  tag;
  }
}
