/*
 * Holds the reader's text size, line spacing and background choices as indexes into fixed tables.
 * The indexes are read from SharedPref once, when the shared instance is first created, and each
 * setter writes its value back as a string. Getters map the indexes to values and clamp an
 * out-of-range index to the nearest end of the table.
 */
package com.example.dudao.widget.reading;

import android.graphics.Color;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.example.dudao.global.BaseApplication;

/**
 * 阅读设置：字号、字距(行距)、背景，保存在 SharedPreferences 中
 */
public class ReadBookControl {
    private static final int[] TEXT_SIZES = {16, 19, 22}; // sp
    private static final int[] TEXT_EXTRAS = {12, 8, 4}; // dp，0 为大间距
    private static final int[] BG_COLORS = {0xFFF0F0F0, 0xFFF5EBCF, 0xFFF5DDE0, 0xFFD7EBD5, 0xFF1E1E1E};

    private static ReadBookControl readBookControl;

    private int textKindIndex;
    private int textKindTextExtraIndex;
    private int textDrawableIndex;

    private ReadBookControl() {
        // With nothing stored, the defaults give 19 sp text, 8 dp line extra and the first
        // background.
        textKindIndex = read("read_text_kind", 1);
        textKindTextExtraIndex = read("read_text_extra", 1);
        textDrawableIndex = read("read_text_drawable", 0);
    }

    public static ReadBookControl getInstance() {
        if (readBookControl == null) {
            readBookControl = new ReadBookControl();
        }
        return readBookControl;
    }

    /**
     * Values are stored as strings, and a stored value that is not a number falls back to def.
     */
    private static int read(String key, int def) {
        try {
            return Integer.parseInt(SharedPref.getInstance(BaseApplication.getInstance()).getString(key, "" + def));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void write(String key, int value) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString(key, "" + value);
    }

    /**
     * Clamping keeps any index usable: 5 on the three sizes gives 22, and -1 gives 16.
     */
    private static int pick(int[] values, int index) {
        return values[Math.max(0, Math.min(index, values.length - 1))];
    }

    public int getTextKindIndex() {
        return textKindIndex;
    }

    public void setTextKindIndex(int textKindIndex) {
        this.textKindIndex = textKindIndex;
        write("read_text_kind", textKindIndex);
    }

    public int getTextKindTextExtraIndex() {
        return textKindTextExtraIndex;
    }

    public void setTextKindExtraIndex(int textKindTextExtraIndex) {
        this.textKindTextExtraIndex = textKindTextExtraIndex;
        write("read_text_extra", textKindTextExtraIndex);
    }

    public int getTextDrawableIndex() {
        return textDrawableIndex;
    }

    public void setTextDrawableIndex(int textDrawableIndex) {
        this.textDrawableIndex = textDrawableIndex;
        write("read_text_drawable", textDrawableIndex);
    }

    /** 字号 (sp) */
    public int getTextSize() {
        return pick(TEXT_SIZES, textKindIndex);
    }

    /** 行间距 (dp) */
    public int getTextExtra() {
        return pick(TEXT_EXTRAS, textKindTextExtraIndex);
    }

    public int getBgColor() {
        return pick(BG_COLORS, textDrawableIndex);
    }

    public int getTextColor() {
        // The last background entry, and any index at or past it, gets 0x99 gray text; every other
        // background gets 0x33 gray.
        return textDrawableIndex >= BG_COLORS.length - 1 ? Color.rgb(0x99, 0x99, 0x99) : Color.rgb(0x33, 0x33, 0x33);
    }
}
