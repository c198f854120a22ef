/*
 * Defines seven distinct int codes, 0 through 6, for map-screen events, plus a private helper that
 * formats the current moment as a date-time string.
 */
package com.example.dudao.travel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MapActivityHttpRequest {

    /**
     * The tag.
     */
    private static final String TAG = MapActivityHttpRequest.class.getName();

    private static final String USER_AGENT_HEADER_NAME = "User-Agent";

    public static final int MAP_INFO = 0;
    public static final int SUBMIT_STEP = 1;
    public static final int NETWORK_FAIL = 2;
    public static final int BITMAP_IS_READY = 3;
    public static final int SUBMIT_ANSWER = 4;
    public static final int TODAY_SPACES =5;
    public static final int SUBMIT_FAILE=6;


    /**
     * 获得当前时间
     *
     * @return 格式为 yyyy-MM-dd HH:mm:ss 的当前时间
     */
    private static String getNowDate() {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter is built on each call because SimpleDateFormat keeps internal state and
        // is not thread-safe; it uses the device's default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

}
