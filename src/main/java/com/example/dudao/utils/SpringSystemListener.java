/*
 * Callbacks a BaseSpringSystem observer receives before and after integration.
 */
package com.example.dudao.utils;

import com.example.dudao.widget.BaseSpringSystem;

public interface SpringSystemListener {
  void onBeforeIntegrate(BaseSpringSystem springSystem);
  void onAfterIntegrate(BaseSpringSystem springSystem);
}
