/*
 * Contract: accepts MotionEvents, reports whether scaling is under way, and takes an
 * OnGestureListener.
 */
package com.example.dudao.personal.util;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener onGesture);
}
