// Stand-in for the XDroidMvp library (not served): one SharedPreferences file for the app.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String NAME = "xdroid_pref";
    private final SharedPreferences prefs;

    private SharedPref(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper here, unlike XDroidMvp, which keeps one cached instance;
     * every wrapper uses the same preferences file.
     */
    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
