/*
 * Lazily created, synchronized singleton wrapping an ICU transliterator. getSelling turns Han
 * characters into Latin, reduces accents to ASCII, then drops spaces and lowercases the result.
 */
package com.example.dudao.sociality.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（小写、无声调、无空格），如 "张三" 得到 "zhangsan"；其它字符原样保留
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        // A null input returns an empty string instead of throwing.
        if (chs == null) {
            return "";
        }
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase();
    }
}
