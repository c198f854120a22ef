/*
 * Classifies a date string as today or yesterday by counting whole days from its midnight to
 * today's midnight in the device's time zone.
 */
package com.example.dudao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /**
     * @param day 以 "yyyy-MM-dd" 开头的时间
     */
    public static boolean IsToday(String day) throws ParseException {
        return daysBeforeToday(day) == 0;
    }

    public static boolean IsYesterday(String day) throws ParseException {
        return daysBeforeToday(day) == 1;
    }

    private static int daysBeforeToday(String day) throws ParseException {
        Calendar date = Calendar.getInstance();
        // Only the leading yyyy-MM-dd is read, since parse ignores any text after it; a string
        // that does not start with a date throws ParseException.
        date.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long diff = today.getTimeInMillis() - date.getTimeInMillis();
        // Rounding rather than truncating absorbs a daylight-saving shift, so a 23- or 25-hour day
        // still counts as 1; future dates give negative values.
        return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
    }
}
