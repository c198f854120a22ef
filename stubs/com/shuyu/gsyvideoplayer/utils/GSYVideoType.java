// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): how the picture fills the
// player (kept; the stand-in shows no picture).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Fills the player, cropping the picture. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }
}
