// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): player events; override the
// ones wanted. objects are the video title and the player the event is about.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
