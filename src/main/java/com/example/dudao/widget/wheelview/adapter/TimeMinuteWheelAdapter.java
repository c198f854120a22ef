package com.example.dudao.widget.wheelview.adapter;

import android.content.Context;

/**
 * Minute wheel in five-minute steps: item values minValue..maxValue stand for value * 5 minutes,
 * so 0..11 shows "00", "05", ... "55" with the "%02d" pattern.
 */
public class TimeMinuteWheelAdapter extends NumericWheelAdapter {

    public TimeMinuteWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, minValue, maxValue, format);
    }

    @Override
    protected int getValue(int index) {
        return super.getValue(index) * 5;
    }
}
