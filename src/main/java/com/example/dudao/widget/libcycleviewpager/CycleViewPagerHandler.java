/*
 * A Handler subclass that only stores the Context passed to it and adds no message handling.
 */
package com.example.dudao.widget.libcycleviewpager;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {

    Context context;

    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }
}
