/*
 * Static checks on strings: one tests for a phone-number shape, and one tests for any whitespace.
 */
package com.example.dudao.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {
    /**
     * 判断是不是一个合法的手机号码
     */
    public static boolean isMobileNO(String mobiles) {

        if (TextUtils.isEmpty(mobiles)){
            return !Boolean.TRUE;
        }

        // Eleven digits in all: a leading 1, then 2 to 9, then nine more, and matches needs the
        // whole string, e.g. "13800000000" passes but "12" or "013800000000" fail.
        Pattern p = Pattern.compile("[1][23456789]\\d{9}");
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    private static Pattern CONTAINSPACE = Pattern.compile("\\s+");

    /**
     * @return true 含有空格/false 无空格
     */
    public static boolean containSpace(CharSequence str) {
        Matcher m = CONTAINSPACE.matcher(str);
        return m.find();
    }
}
