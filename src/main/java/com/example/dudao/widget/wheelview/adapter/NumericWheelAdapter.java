package com.example.dudao.widget.wheelview.adapter;

import android.content.Context;

/**
 * Wheel items minValue..maxValue (both included), formatted with the given String.format pattern,
 * e.g. "%02d" shows 5 as "05". Item index 0 is minValue.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * The number item index stands for.
     */
    protected int getValue(int index) {
        return minValue + index;
    }

    @Override
    protected String getItemValue(int index) {
        return String.format(format, getValue(index));
    }
}
