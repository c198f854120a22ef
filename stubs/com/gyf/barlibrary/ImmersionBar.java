// Stand-in for the ImmersionBar library (not served): draws the activity under a transparent
// status bar, pads the title bar by the status bar height, optionally with dark status icons, and
// with keyboardEnable resizes the window for the soft keyboard and reports it to the listener.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Makes the status bar transparent and pads a title bar below it. The library checks the Android
 * version first and falls back to a translucent status bar on older systems, but init here calls
 * setStatusBarColor with no version check, so it needs Android 5.0 (API 21) or later.
 */
public class ImmersionBar {
    private final Activity activity;
    private int titleBarId;
    private boolean darkFont;
    private boolean keyboardEnable;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        View decor = activity.getWindow().getDecorView();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        View titleBar = titleBarId != 0 ? activity.findViewById(titleBarId) : null;
        // padded once, however often init() runs
        if (titleBar != null && titleBar.getTag(titleBarId) == null) {
            titleBar.setTag(titleBarId, Boolean.TRUE);
            int statusBarHeight = statusBarHeight();
            if (titleBar.getLayoutParams() != null && titleBar.getLayoutParams().height > 0) {
                titleBar.getLayoutParams().height += statusBarHeight;
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }

        if (keyboardEnable && layoutListener == null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            final View root = decor;
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean shown;

                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    root.getWindowVisibleDisplayFrame(visible);
                    int keyboardHeight = root.getHeight() - visible.bottom;
                    boolean isPopup = keyboardHeight > root.getHeight() / 5;
                    if (isPopup != shown) {
                        shown = isPopup;
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardChange(isPopup, isPopup ? keyboardHeight : 0);
                        }
                    }
                }
            };
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void destroy() {
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
