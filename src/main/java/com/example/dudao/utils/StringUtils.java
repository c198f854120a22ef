/*
 * Null-tolerant string checks and conversions; getImgUrlArray delegates to CommonUtil.cutString,
 * so both split "|"-joined paths the same way.
 */
package com.example.dudao.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * null 或只含空白
     */
    public static boolean isTrimEmpty(String s) {
        // trim removes only characters up to U+0020, so a full-width space U+3000 counts as
        // content.
        return s == null || s.trim().length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 只含数字 0-9（可直接 Integer.parseInt）
     */
    public static boolean isNumeric(String s) {
        // The regex needs at least one digit, so "" gives false.
        return s != null && s.matches("[0-9]+");
    }

    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }

    /**
     * 多张图片路径以 "|" 分隔保存，如 "|/a.jpg|/b.jpg"
     */
    public static String[] getImgUrlArray(String imgUrls) {
        return CommonUtil.cutString(imgUrls);
    }
}
