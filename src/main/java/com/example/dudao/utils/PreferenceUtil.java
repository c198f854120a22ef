/*
 * Reads and writes one string in a named private SharedPreferences file; a missing key reads as
 * "", and a read right after apply() already sees the new in-memory value.
 */
package com.example.dudao.utils;

import android.content.Context;

public class PreferenceUtil {

    public static void saveToSP(Context context, String spName, String key, String value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getFromSP(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }
}
