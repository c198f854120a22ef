/*
 * Keeps the Application in a static field for later lookup. Detects an installed package by asking
 * the PackageManager for it. Checks tag and alias strings against one fixed pattern, and hands
 * bitmap encoding to Util.
 */
package com.example.dudao.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.regex.Pattern;

/**
 * 全局工具：持有 Application，并提供微信安装检测等方法
 */
public class Utils {

    /**
     * Null until init is called; getApp returns whatever init last stored.
     */
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; an absent package throws NameNotFoundException,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    /**
     * 别名只能含汉字、字母、数字和 _!@#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        // matches() tests the whole string, so a single character outside the class rejects it.
        return TAG_ALIAS.matcher(s).matches();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        return Util.bmpToByteArray(bmp, needRecycle);
    }
}
