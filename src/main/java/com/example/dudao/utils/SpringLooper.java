/*
 * Base for loop drivers: setSpringSystem stores the BaseSpringSystem for subclasses, which
 * implement start and stop.
 */
package com.example.dudao.utils;

import com.example.dudao.widget.BaseSpringSystem;

public abstract class SpringLooper {
  protected BaseSpringSystem mSpringSystem;
  public void setSpringSystem(BaseSpringSystem springSystem) {
    mSpringSystem = springSystem;
  }
  public abstract void start();
  public abstract void stop();
}
