/*
 * Nickname checks: one regex test for any character outside letters, digits, underscore and CJK
 * ideographs, and a per-char scan reusing EmojiFilter.isEmoji.
 */
package com.example.dudao.utils;

import java.util.regex.Pattern;

/**
 * 昵称校验：只允许汉字、字母、数字和下划线
 */
public class EditTextFilters {

    private static final Pattern SPECIAL = Pattern.compile("[^\\w\\u4e00-\\u9fa5]");

    /**
     * 是否含汉字、字母、数字、下划线以外的字符
     */
    public static boolean getIsSP(String s) {
        // find() succeeds on the first character outside the allowed set, e.g. "ab-c" is true
        // because of the dash.
        return SPECIAL.matcher(s).find();
    }

    /**
     * 是否含表情符号
     */
    public static boolean getIsEmoji(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (EmojiFilter.isEmoji(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
