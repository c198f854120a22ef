package com.example.dudao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll container of the food detail page.
 */
public class DqScrollView extends ScrollView {

    public DqScrollView(Context context) {
        super(context);
    }

    public DqScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
