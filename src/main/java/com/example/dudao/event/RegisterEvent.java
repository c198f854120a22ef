/*
 * Payload-free bus event whose tag is always the fixed TagUtils.EVENT_REGISTER constant.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.example.dudao.global.TagUtils;

public class RegisterEvent extends IBus.AbsEvent {


  @Override public int getTag() {
    return TagUtils.EVENT_REGISTER;
  }
}
