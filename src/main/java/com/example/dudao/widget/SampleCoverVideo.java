/*
 * Video player view that puts a cover image on top of the standard player. It supplies its own
 * layout, looks up the cover image view after the base init, and loads the cover through the
 * shared image loader. The cover URL and placeholder resource are stored, so the fullscreen player
 * made by startWindowFullscreen can load the same cover into its own view.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        // The thumbnail layout is forced visible only when the state is -1, normal or error, so
        // the cover shows before playback starts and after a failure.
        if(mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

    }

    /**
     * 加载封面图片
     */
    public void loadCoverImage(String originUrl, int defaultRes) {
        // Kept for startWindowFullscreen; if loadCoverImage was never called, the fullscreen copy
        // is given a null URL.
        mCoverOriginUrl=originUrl;
        mDefaultRes=defaultRes;
        ILFactory.getLoader().loadNet(mCoverImage, originUrl, new ILoader.Options(mDefaultRes, mDefaultRes));
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast relies on the base class building the fullscreen player as this same class. The
        // cover is loaded again because the new instance has its own cover view.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return sampleCoverVideo;
    }

}
