/*
 * Wheel adapter over a fixed array. The count is the array length, and each item's text is its
 * element's toString; the context argument is not kept.
 */
package com.example.dudao.widget.wheelview.adapter;

import android.content.Context;

/**
 * Wheel items taken from an array, shown with toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected String getItemValue(int index) {
        return items[index].toString();
    }
}
