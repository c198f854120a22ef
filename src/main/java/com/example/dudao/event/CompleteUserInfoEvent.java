/*
 * Payload-free bus event whose tag is always the fixed TagUtils.EVENT_COMPLETE_USER_INFO constant,
 * so callers set nothing.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.example.dudao.global.TagUtils;

public class CompleteUserInfoEvent extends IBus.AbsEvent{

  @Override public int getTag() {
    return TagUtils.EVENT_COMPLETE_USER_INFO;
  }
}
