/*
 * Adds a full-width View, as tall as the platform status bar, to the top of the activity's decor
 * view. Callers then show or hide it and set its colour. The constructor attaches the view hidden,
 * and the two setters change only that view.
 */
package com.example.dudao.personal.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下，在窗口顶部垫一块与状态栏等高的着色 View
 */
public class SystemBarTintManager {
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        Resources res = activity.getResources();
        // getIdentifier returns 0 when the dimen is not found. The height then falls back to 0, so
        // the view takes no space.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                id > 0 ? res.getDimensionPixelSize(id) : 0);
        // Top gravity pins the view to the top edge of the decor view's frame.
        params.gravity = Gravity.TOP;
        statusBarTintView = new View(activity);
        statusBarTintView.setLayoutParams(params);
        // Starts hidden, so nothing shows until setStatusBarTintEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }
}
