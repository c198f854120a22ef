/*
 * Turns layout passes of one view's tree into keyboard open and close events: each pass measures
 * the height with KeyboardUtils.getSoftInputHeight, and the opened flag makes each transition fire
 * once. A listener added later hears only transitions after it was added.
 */
package com.example.dudao.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听某个根布局所在窗口的软键盘弹出、收起
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    /**
     * Starts false, so a keyboard already showing at construction is reported as opened on the
     * first layout pass.
     */
    private boolean opened;

    public SoftKeyboardStateHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        int height = KeyboardUtils.getSoftInputHeight(rootView);
        // A height change while already open, e.g. 800 to 900, fires nothing; only crossing
        // between 0 and a positive height does.
        if (!opened && height > 0) {
            opened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(height);
            }
        } else if (opened && height == 0) {
            opened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
