/*
 * InputFilter that drops every character isEmoji matches from each edit as it is typed or pasted.
 */
package com.example.dudao.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情符号
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The builder is created at the first emoji and seeded with the characters before it, so
        // an edit without emoji allocates nothing and returns null; e.g. "a😀b" gives "ab".
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmoji(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null 表示原样接受
        return kept;
    }

    /**
     * 代理对（补充平面，表情多在此）和 U+2600–U+27BF 杂项符号、U+FE0F 变体选择符
     */
    static boolean isEmoji(char c) {
        // Both surrogate halves match, so a supplementary character is removed whole rather than
        // leaving a lone half.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F;
    }
}
