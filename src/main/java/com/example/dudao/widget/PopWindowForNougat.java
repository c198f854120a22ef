package com.example.dudao.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow of the bottom sheets; the callers show it with showAtLocation.
 */
public class PopWindowForNougat extends PopupWindow {

    public PopWindowForNougat(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
