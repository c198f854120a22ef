/*
 * Builds the header of a video detail screen. It inflates its layout into itself, fills the title,
 * comment count, like state and collect state from one VideoResult.RowsBean, and configures the
 * embedded GSY player. setHeadData has to run before the player is usable, since it is the only
 * path to initPlayer and to creating the OrientationUtils. Taps on collect, like and share become
 * calls on an optional OnHeadViewClickListener, which receives the collect and like flags this
 * view tracks. isPlay, isPause and getCurPlay expose playback state to the owner.
 */
package com.example.dudao.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.guide.model.VideoResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.LandLayoutVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class VideoDetailHeadView extends LinearLayout {


    /**
     * Used to load the thumbnail, to build the orientation helper, to open fullscreen, and to
     * finish the screen from the player's back button.
     */
    private final Activity activity;
    @BindView(R.id.detail_player)
    public LandLayoutVideo detailPlayer;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.item_iv_collect)
    ImageView itemIvCollect;
    @BindView(R.id.itlem_iv_like)
    ImageView itlemIvLike;
    @BindView(R.id.item_tv_like_num)
    TextView itemTvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.head_comment_num)
    TextView headCommentNum;

    /**
     * Created on the first initPlayer call and reused after that. It is null until setHeadData
     * runs, so getOrientationUtils can return null before then.
     */
    private OrientationUtils orientationUtils;

    /**
     * isPlay becomes true once the player reports onPrepared. Inside this class neither flag is
     * ever reset; only the public setters change them otherwise.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * These mirror the server's "1"/"0" collect and like flags. They decide what the collect
     * callback receives and whether a like tap is forwarded at all.
     */
    private boolean isCollect;
    private boolean hasLike;

    private OnHeadViewClickListener onHeadViewClickListener;

    /**
     * Implemented by the owning screen. Every call is skipped while no listener is set.
     */
    public interface OnHeadViewClickListener{
        void onCollectClick(boolean isCollect, View view);
        void onLikeClick(View view);
        void onShareClick(View view);
        void onVideoPlay();
    }

    public void setOnHeadViewClickListener(OnHeadViewClickListener onHeadViewClickListener) {
        this.onHeadViewClickListener = onHeadViewClickListener;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public VideoDetailHeadView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflating with this view as root attaches the layout to it, and binding then fills the
        // @BindView fields. Those fields are null before this line.
        KnifeKit.bind(this, LayoutInflater.from(activity).inflate(R.layout.head_video_detail, this));
    }

    /**
     * Order matters only in that initPlayer runs last. Calling setHeadData again rebuilds the
     * player with the new url and title but keeps the same OrientationUtils.
     */
    public void setHeadData(VideoResult.RowsBean data) {
        tvVideoName.setText(CommonUtil.getString(data.getTitle()));
        updateCommentNum(data.getCommentnum());
        updateLike(data);
        setCollect(data);
        initPlayer(data);
    }

    /**
     * Only "0" and "1" change anything. Any other value leaves the previous flag and icon
     * untouched.
     */
    public void setCollect(VideoResult.RowsBean data){
        String isCollec = CommonUtil.getString(data.getIscollect());
        if ("0".equals(isCollec)) {
            isCollect =false;
            itemIvCollect.setImageDrawable(CommonUtil.getDrawable(R.drawable.shipinshoucan));
        } else if ("1".equals(isCollec)) {
            isCollect = true;
            itemIvCollect.setImageDrawable(CommonUtil.getDrawable(R.drawable.shipinshoucan_press));
        }
    }

    /**
     * 更新评论数
     * @param num
     */
    public void updateCommentNum(String num){
        // The comment_num string resource serves as a format pattern with num filled in, while
        // headCommentNum shows num exactly as given.
        tvCommentNum.setText(String.format(CommonUtil.getString(R.string.comment_num),num));
        headCommentNum.setText(num);
    }

    /**
     * 刷新点赞数据
     * @param data
     */
    public void updateLike(VideoResult.RowsBean data){
        // Uses the same "0"/"1" rule as setCollect. The like count text is still set even when the
        // flag is neither value.
        String isLike = CommonUtil.getString(data.getIslike());
        if ("0".equals(isLike)) {
            hasLike = false;
            itlemIvLike.setImageDrawable(CommonUtil.getDrawable(R.drawable.shipinxihuan));
        } else if ("1".equals(isLike)) {
            hasLike = true;
            itlemIvLike.setImageDrawable(CommonUtil.getDrawable(R.drawable.video_like_press));
        }
        itemTvLikeNum.setText(CommonUtil.getString(data.getLikenum()));
    }

    @OnClick({R.id.item_iv_collect, R.id.item_iv_share, R.id.itlem_iv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //收藏
            case R.id.item_iv_collect:
                if (onHeadViewClickListener != null)
                    onHeadViewClickListener.onCollectClick(isCollect,view);
                break;
            //分享
            case R.id.item_iv_share:
                if (onHeadViewClickListener != null)
                    onHeadViewClickListener.onShareClick(view);
                break;
            case R.id.itlem_iv_like:
                //点赞
                if (onHeadViewClickListener != null && !hasLike ){
                    onHeadViewClickListener.onLikeClick(view);
                }
                break;
        }
    }

    //initilize video wiget
    private void initPlayer(VideoResult.RowsBean data) {

        ImageView imageView = new ImageView(activity);

        // The thumbnail goes into a fresh ImageView through the configured image loader and is
        // then handed to the player as its cover.
        String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(data.getImgurl()));

        ILFactory.getLoader().loadNet(imageView,imgUrl,null);

        detailPlayer.getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Reused so that repeated setHeadData calls do not create a second helper for the same
        // player.
        if (orientationUtils == null){
            orientationUtils = new OrientationUtils(activity,detailPlayer);
        }

        // Rotation stays off until onPrepared turns it on, so the screen cannot rotate before a
        // video has actually started.
        orientationUtils.setEnable(false);

        String url = data.getVideourl();
        // Only the first element that cutString returns is used, appended as a path to the fixed
        // video host. split must therefore have at least one element.
        String[] split = CommonUtil.cutString(url);


        //比例
        GSYVideoType.setShowType(4);

        // These settings take effect at build(detailPlayer). Touch gestures are on, automatic
        // rotation and landscape lock are off, and the file is played without caching.
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl("https://video-server.example:9090" + split[0])
                .setCacheWithPlay(false)
                .setVideoTitle(CommonUtil.getString(data.getTitle()))
                .setVideoAllCallBack(new GSYSampleCallBack() {


                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        if (onHeadViewClickListener != null)
                            onHeadViewClickListener.onVideoPlay();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // These log lines read objects[0] and objects[1], so they expect the
                        // player to pass at least two extras; the comments elsewhere mark
                        // objects[1] as the title.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//title
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//title
                        // Leaving fullscreen sends the activity back to portrait through the
                        // helper.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })


                //鎖屏
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean b) {
                        if (orientationUtils != null) {
                            // While the player is locked (b is true) rotation is disabled;
                            // unlocking turns it back on.
                            orientationUtils.setEnable(!b);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // 视屏进度条 progress，secProgress，currentPosition，duration
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(detailPlayer);

        // This replaces the player's default fullscreen click. The helper first turns the screen
        // to landscape, then the player opens a full-window copy.
        detailPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(activity, true, true);
            }
        });
    }

    /**
     * While fullscreen, playback lives in the full-window copy, so that copy is returned;
     * otherwise the inline player is returned.
     */
    public GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return  detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    //旋转帮助器
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    //更新可能的类型
    public enum UpdateType{
        COLLECT,LIKE,COMMENT
    }
}
