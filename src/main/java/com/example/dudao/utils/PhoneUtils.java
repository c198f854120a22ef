/*
 * Device identity and build info: the IMEI from TelephonyManager, a fresh random UUID, and model,
 * brand and OS release from Build.
 */
package com.example.dudao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class PhoneUtils {

    /**
     * 设备 IMEI，无权限读取时为 ""
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId throws SecurityException without the phone-state permission and can
            // return null without telephony; both cases map to "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 每次调用生成新的 UUID
     */
    public static String getMyUUID() {
        // Nothing is stored, so the value differs on every call and cannot identify the device
        // across calls.
        return UUID.randomUUID().toString();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
