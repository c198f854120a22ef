/*
 * Static numeric helpers for clamping a value into a range and linearly remapping it between
 * ranges.
 */
package com.example.dudao.utils;

public class SpringUtil {

  public static double clamp(double value, double low, double high) {
    return Math.min(Math.max(value, low), high);
  }

  public static int clamp(int value, int low, int high) {
    return Math.min(Math.max(value, low), high);
  }

  public static double mapValueFromRangeToRange(
      double value,
      double fromLow,
      double fromHigh,
      double toLow,
      double toHigh) {
    double fromRangeSize = fromHigh - fromLow;
    double toRangeSize = toHigh - toLow;
    // For 5 in 0..10 mapped to 100..200, the scale is 0.5 and the result 150; inputs outside the
    // source range extrapolate unclamped.
    double valueScale = (value - fromLow) / fromRangeSize;
    return toLow + (valueScale * toRangeSize);
  }
}
