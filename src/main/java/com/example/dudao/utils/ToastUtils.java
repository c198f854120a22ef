/*
 * Every public method funnels into show, which displays a Toast at once on the main thread and
 * otherwise posts it to a main-looper Handler. Methods without a Context use Utils.getApp(); the
 * success and error variants show the same short toast as showShort.
 */
package com.example.dudao.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具，可在任意线程调用，统一在主线程显示
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posted toasts run on the UI thread
     * whatever thread called.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        show(Utils.getApp(), text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showShort(Utils.getApp().getString(resId));
    }

    public static void showLong(CharSequence text) {
        show(Utils.getApp(), text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        showLong(Utils.getApp().getString(resId));
    }

    public static void showSuccessToast(CharSequence text) {
        showShort(text);
    }

    public static void showErrorToast(CharSequence text) {
        showShort(text);
    }

    /**
     * @param duration 显示时长（毫秒），超过 2 秒按长吐司显示
     */
    public static void showToast(Context context, String text, int duration) {
        // Toast has only two lengths, so the millisecond value is mapped: up to 2000 gives short
        // and e.g. 3000 gives long; only the application context reaches the posted runnable.
        show(context.getApplicationContext(), text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(Context context, String text, int duration) {
        showToast(context, text, duration);
    }

    private static void show(final Context context, final CharSequence text, final int length) {
        // Comparing loopers tells whether the caller is on the main thread; a background thread
        // without a looper has myLooper() null and takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, length).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, length).show();
                }
            });
        }
    }
}
