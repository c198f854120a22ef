// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): turns the screen for a
// player. resolveByClick switches the activity between landscape and portrait, backToProtVideo
// returns to portrait. The stand-in does not follow the device's rotation sensor, so setEnable
// and releaseListener have nothing to switch.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
    }

    public void resolveByClick() {
        landscape = !landscape;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (landscape) {
            landscape = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
