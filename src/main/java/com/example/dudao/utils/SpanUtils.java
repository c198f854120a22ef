/*
 * Fluent builder for styled text: append records where the newest segment starts, each style call
 * spans from that point to the current end, and create() puts the result on the TextView.
 */
package com.example.dudao.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼接带样式的文字：每个 set 方法作用于最近一次 append 的那段，create() 设置到 TextView
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the latest append; styling before any append, or right after appending "",
     * throws IllegalArgumentException because EXCLUSIVE_EXCLUSIVE spans cannot be empty.
     */
    private int start;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * @param size 像素
     */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /**
     * @param isSp true 时 size 以 sp 计
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        return span(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setBackgroundColor(int color) {
        return span(new BackgroundColorSpan(color));
    }

    private SpanUtils span(Object what) {
        // E.g. append("¥") then append("12.5").setFontSize(20) sizes only "12.5", the range 1 to
        // 5.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void create() {
        // The text is read from this same builder, so calling create again after more appends
        // shows the added text as well.
        textView.setText(builder);
    }
}
