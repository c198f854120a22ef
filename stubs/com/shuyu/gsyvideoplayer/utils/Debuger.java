// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): debug logging.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    public static void printfLog(String log) {
        Log.i("GSYVideo", log);
    }

    public static void printfError(String log) {
        Log.e("GSYVideo", log);
    }
}
