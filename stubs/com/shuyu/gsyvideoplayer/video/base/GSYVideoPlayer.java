// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served; the real one plays through
// native IJK or ExoPlayer). This player plays no picture or sound: it keeps the video's state
// (normal, playing, paused) and shows it, reports the events to its GSYSampleCallBack and goes
// full screen. Views: when getLayoutId() names a layout it is inflated into the player, and the
// views with ids "thumb" (a ViewGroup holding the cover), "title" (TextView), "back", "start" and
// "fullscreen" (ImageViews) are used from it; any of them the layout lacks is made in code.
// Full screen adds a new player of the same class (made with its (Context, Boolean)
// constructor) over the activity's content; its back and full-screen buttons leave full screen.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Play, pause and resume here only move mCurrentState between normal, playing and paused, hiding
 * or showing the cover and swapping the start icon; nothing loads or decodes the video, so a start
 * click fires onClickStartIcon and then onPrepared at once, unlike the library's player, which
 * reports onPrepared only after its media player has prepared the source.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until the player is set up. */
    protected int mCurrentState = -1;
    protected ViewGroup mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;

    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl = "";
    protected String mTitle = "";
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected GSYSampleCallBack mVideoAllCallBack;

    private GSYVideoPlayer mFullWindowPlayer;
    private GSYVideoPlayer mSmallPlayer;

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout inflated into the player; 0 makes every view in code. */
    public int getLayoutId() {
        // Returns 0 here, so every view is made in code unless a subclass overrides it, whereas
        // the library's standard player supplies its own layout.
        return 0;
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        mThumbImageViewLayout = find("thumb");
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new FrameLayout(context);
            addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mTitleTextView = find("title");
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setTextColor(Color.WHITE);
            mTitleTextView.setPadding(pad * 6, pad, pad, pad);
            addView(mTitleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        mBackButton = button("back", android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START, pad);
        mStartButton = button("start", android.R.drawable.ic_media_play, Gravity.CENTER, pad);
        mFullscreenButton = button("fullscreen", android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END, pad);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        OnClickListener fullscreenToggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreen();
                } else if (v == mFullscreenButton) {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        };
        mBackButton.setOnClickListener(fullscreenToggle);
        mFullscreenButton.setOnClickListener(fullscreenToggle);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private ImageView button(String name, int icon, int gravity, int pad) {
        ImageView button = find(name);
        if (button == null) {
            button = new ImageView(getContext());
            button.setImageResource(icon);
            button.setPadding(pad, pad, pad, pad);
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return button;
    }

    /** Applies the options of a GSYVideoOptionBuilder. */
    public void setUp(String url, String title, View thumb, String playTag, int playPosition, GSYSampleCallBack callback) {
        url = url == null ? "" : url;
        if (GSYVideoManager.instance().getCurrentPlayer() == this && (!url.equals(mUrl) || playPosition != mPlayPosition)) {
            GSYVideoManager.releaseAllVideos();
        }
        mUrl = url;
        mTitle = title == null ? "" : title;
        mPlayTag = playTag == null ? "" : playTag;
        mPlayPosition = playPosition;
        mVideoAllCallBack = callback;
        mTitleTextView.setText(mTitle);
        if (thumb != null) {
            mThumbImageViewLayout.removeAllViews();
            if (thumb.getParent() != null) {
                ((ViewGroup) thumb.getParent()).removeView(thumb);
            }
            mThumbImageViewLayout.addView(thumb, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (GSYVideoManager.instance().getCurrentPlayer() != this) {
            setState(CURRENT_STATE_NORMAL);
        }
    }

    public void setState(int state) {
        mCurrentState = state;
        boolean active = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
        mThumbImageViewLayout.setVisibility(active ? INVISIBLE : VISIBLE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void clickStart() {
        if (mUrl.isEmpty()) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            GSYVideoManager.releaseAllVideos();
            GSYVideoManager.instance().setCurrentPlayer(this);
            setState(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek flag is ignored here: resuming only turns paused into playing, while the library's
     * player can seek back to the saved position when it is true.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setState(CURRENT_STATE_NORMAL);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The full-screen player while there is one. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullWindowPlayer;
    }

    /** The full-screen player while there is one, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return mFullWindowPlayer != null ? mFullWindowPlayer : this;
    }

    /**
     * actionBar and statusBar are ignored here, and the new player is only laid over the
     * activity's content; the library's player uses them to decide whether to hide the action bar
     * and status bar while full screen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.mSmallPlayer = this;
        full.setUp(mUrl, mTitle, null, mPlayTag, mPlayPosition, mVideoAllCallBack);
        full.setState(mCurrentState);
        content.addView(full, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullWindowPlayer = full;
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(full);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Leaves full screen (on the full-screen player): the small player takes its state back. */
    public void clearFullscreen() {
        GSYVideoPlayer small = mSmallPlayer;
        ((ViewGroup) getParent()).removeView(this);
        small.mFullWindowPlayer = null;
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(small);
        }
        small.setState(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, small);
        }
    }
}
