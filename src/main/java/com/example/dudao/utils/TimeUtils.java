/*
 * Formats and parses time text and derives relative labels: getFriendlyTimeSpanByNow parses
 * through string2Millis and buckets the gap to now, while other helpers build date lists and
 * compare a picked time with now. A new formatter is created on each call, using the default or
 * the China locale as written.
 */
package com.example.dudao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 请求用时间戳（毫秒）
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，格式不对时返回 -1
     */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            // getFriendlyTimeSpanByNow checks for any negative result and then returns the raw
            // text.
            return -1;
        }
    }

    /**
     * 从今天起 days 天的日期，格式 "MM月dd日"
     */
    public static String[] getDatePeriod(int days) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // days of 0 gives an empty array; a negative value throws NegativeArraySizeException.
        String[] dates = new String[days];
        for (int i = 0; i < days; i++) {
            dates[i] = format.format(calendar.getTime());
            // Adding by DAY_OF_MONTH rolls over month and year ends, e.g. 12月31日 is followed by
            // 01月01日.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * @param time "yyyy年MM月dd日-HH:mm"
     */
    public static boolean isDateAfterNow(String time) {
        try {
            // Text not matching the pattern returns false, the same as a time in the past.
            Date date = new SimpleDateFormat("yyyy年MM月dd日-HH:mm", Locale.CHINA).parse(time);
            return date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 相对现在的友好时间：刚刚、x分钟前、x小时前、昨天 HH:mm，更早显示日期
     */
    public static String getFriendlyTimeSpanByNow(String time) {
        long millis = string2Millis(time);
        if (millis < 0) {
            return time;
        }
        long span = System.currentTimeMillis() - millis;
        // A future time gives a negative span and also lands here.
        if (span < 60 * 1000L) {
            return "刚刚";
        } else if (span < 60 * 60 * 1000L) {
            // Integer division truncates, so 59 minutes 59 seconds shows as "59分钟前".
            return span / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        // Beyond one hour, anything since today's midnight shows in whole hours, e.g. 3 h 40 min
        // gives "3小时前".
        if (millis >= todayStart) {
            return span / (60 * 60 * 1000L) + "小时前";
        } else if (millis >= todayStart - 24 * 60 * 60 * 1000L) {
            return new SimpleDateFormat("昨天 HH:mm", Locale.CHINA).format(new Date(millis));
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
