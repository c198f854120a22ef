/*
 * Callbacks a Spring's observers receive on update, rest, activation and end-state change.
 */
package com.example.dudao.utils;

import com.example.dudao.widget.Spring;

public interface SpringListener {
  void onSpringUpdate(Spring spring);
  void onSpringAtRest(Spring spring);
  void onSpringActivate(Spring spring);
  void onSpringEndStateChange(Spring spring);
}
