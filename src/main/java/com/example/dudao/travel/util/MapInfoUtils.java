/*
 * Throttles map-page clicks with one static timestamp shared by every caller.
 */
package com.example.dudao.travel.util;

/**
 * 地图页面的点击间隔判断
 */
public class MapInfoUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击超过1秒返回true（响应点击）
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            // Only an accepted click moves the timestamp, so taps inside the 1000 ms window are
            // rejected without extending it.
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
