// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): logging.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
