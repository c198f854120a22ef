// Stand-in for GSYVideoPlayer's manager (com.shuyu.gsyvideoplayer, not served): knows the one
// player that is playing (or paused), with its list tag and position, and the full-screen players.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoPlayer currentPlayer;
    private String playTag = "";
    private int playPosition = -22;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /** Called by the players: this one now plays. */
    public void setCurrentPlayer(GSYVideoPlayer player) {
        currentPlayer = player;
        playTag = player.getPlayTag();
        playPosition = player.getPlayPosition();
    }

    /** Position in its list of the playing video, -22 when none plays. */
    public int getPlayPosition() {
        return playPosition;
    }

    /** List tag of the playing video, "" when none plays. */
    public String getPlayTag() {
        return playTag;
    }

    public static void onPause() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.onVideoResume(false);
        }
    }

    public static void releaseAllVideos() {
        GSYVideoPlayer player = INSTANCE.currentPlayer;
        INSTANCE.currentPlayer = null;
        INSTANCE.playTag = "";
        INSTANCE.playPosition = -22;
        if (player != null) {
            player.setState(GSYVideoPlayer.CURRENT_STATE_NORMAL);
        }
    }

    /** Leaves full screen if a player is full screen in this activity; true if one was. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer full = fullPlayer(context);
        if (full == null) {
            return false;
        }
        full.clearFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }

    private static GSYVideoPlayer fullPlayer(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (GSYVideoPlayer) child;
            }
        }
        return null;
    }
}
