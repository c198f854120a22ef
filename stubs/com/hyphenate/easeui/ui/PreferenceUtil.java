// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): small
// text values kept in a named preferences file.
package com.hyphenate.easeui.ui;

import android.content.Context;

public class PreferenceUtil {

    public static void saveToSP(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** "" when nothing is stored. */
    public static String getFromSP(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }
}
