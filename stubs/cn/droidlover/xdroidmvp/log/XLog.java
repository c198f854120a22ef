// Stand-in for the XDroidMvp library (not served): error logging over android.util.Log.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {
    public static final String TAG = "XLog";

    public static void e(String msg, Object... args) {
        e(TAG, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, args != null && args.length > 0 ? String.format(msg, args) : String.valueOf(msg));
    }
}
