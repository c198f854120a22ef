/*
 * Shows and hides the soft keyboard through InputMethodManager and infers its height from window
 * geometry: the gap between the root view's height and the bottom of the visible display frame.
 * Both the listener registered here and SoftKeyboardStateHelper use getSoftInputHeight, which
 * reports 0 unless the gap exceeds MIN_KEYBOARD_HEIGHT.
 */
package com.example.dudao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示、隐藏与高度变化监听
 */
public class KeyboardUtils {

    /**
     * 可见区域比窗口矮出这么多（像素）才算键盘弹出，避免把导航栏算进去
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public static void showSoftInput(EditText editText) {
        // Restores focusability first so requestFocus works on a field that editTextEnable(false)
        // made unfocusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies a window token for the same window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    /**
     * 键盘高度变化时回调，键盘收起时 height 为 0
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Seeded at registration, so a keyboard already open then is reported only when its
            // height changes.
            private int lastHeight = getSoftInputHeight(activity);

            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                // Global layout fires on every layout pass; comparing with lastHeight reports only
                // real changes, e.g. 0, then 830, then 0.
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        });
    }

    static int getSoftInputHeight(Activity activity) {
        return getSoftInputHeight(activity.getWindow().getDecorView());
    }

    static int getSoftInputHeight(View root) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // E.g. a root height of 1920 and a visible bottom of 1100 give 820, which is reported; a
        // gap of 120 gives 0.
        int height = root.getRootView().getHeight() - visible.bottom;
        return height > MIN_KEYBOARD_HEIGHT ? height : 0;
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
