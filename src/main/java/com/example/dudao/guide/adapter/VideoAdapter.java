/*
 * Fills each row of a RecyclerView list of videos: a player with a cover image, the title, like
 * and comment counts, and like, collect and share icons. onBindViewHolder reads one RowsBean from
 * the adapter's data and configures the holder's reusable option builder before applying it to the
 * row's player. It then wires click listeners that report back through the adapter's item-click
 * callback with a TagUtils action tag, the row position, the bean and the holder. Each holder
 * binds its views once, through KnifeKit, when it is created.
 */
package com.example.dudao.guide.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.model.VideoResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoAdapter extends SimpleRecAdapter<VideoResult.RowsBean, VideoAdapter.ViewHolder> {
    /**
     * Passed to the player as its play tag together with the row position, so the player library
     * can tell which row of this list a playing video belongs to.
     */
    public final String TAG = "ListNormalAdapter";

    public VideoAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_videoview;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position and bean read here are captured by every listener below, so a click reports
        // the values from the most recent bind of this holder.
        final VideoResult.RowsBean videoAllBean = data.get(position);
        String videoimgurl = videoAllBean.getImgurl();
        String imgUrl = CommonUtil.getImgUrl(videoimgurl);
        holder.videoItemPlayer.loadCoverImage(imgUrl, R.drawable.default_img);
        // This sets a global display type rather than a per-player one, so every video shown after
        // this bind uses the full-screen scaling type.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        String videourl = videoAllBean.getVideourl();
        // Only the first element of the array returned by cutString is used; it is appended to a
        // fixed host and port to form the play url.
        String[] urls = CommonUtil.cutString(videourl);
        //防止错位问题
        String url = "https://video-host.example:9090" + urls[0];
        // The same builder instance is reused on every bind of this holder, so each option is set
        // again here rather than carried over from an earlier row; build applies all of them to
        // this row's player.
        holder.gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(url)
                .setSetUpLazy(true)
                .setVideoTitle(videoAllBean.getTitle() + "")
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        // A start-icon tap is reported as ITEM_PLAY_PLAYER; if no item-click
                        // callback is set, nothing is reported.
                        if (getRecItemClick()!=null)
                        getRecItemClick().onItemClick(position, videoAllBean, TagUtils.ITEM_PLAY_PLAYER, holder);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // The first extra argument is cast to String and shown as the title of the
                        // full-screen player, because the inline title view is hidden further
                        // down.
                        holder.videoItemPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(holder.videoItemPlayer);

        // The full-screen button is routed to resolveFullBtn, which opens this row's player in a
        // full-screen window using the adapter's context.
        holder.videoItemPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveFullBtn(holder.videoItemPlayer);
            }
        });
        // The player's own title and back button are hidden in the list; the row's separate
        // TextView shows the title instead.
        holder.videoItemPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.videoItemPlayer.getBackButton().setVisibility(View.GONE);


        //视频标题
        holder.itemTvVideoTitle.setText(CommonUtil.getString(videoAllBean.getTitle()));
        //点赞数
        String likeNum2 = CommonUtil.getString(videoAllBean.getLikenum());
        // An empty like count is shown as "0"; the comment count below follows the same rule.
        holder.itemTvLikeNum.setText(CommonUtil.isEmpty(likeNum2) ? "0" : likeNum2);
        //评论数
        String commentNum = CommonUtil.getString(videoAllBean.getCommentnum());
        holder.itemCommentNum.setText(CommonUtil.isEmpty(commentNum) ? "0" : commentNum);
        //点赞状态
        final String isLike = CommonUtil.getString(videoAllBean.getIslike());
        // The like icon follows the flag: "0" gives the normal drawable and "1" the pressed one.
        // Any other value leaves whatever drawable the recycled view last had.
        if ("0".equals(isLike)) {
            holder.itlemIvLike.setImageDrawable(CommonUtil.getDrawable(R.drawable.shipinxihuan));
        } else if ("1".equals(isLike)) {
            holder.itlemIvLike.setImageDrawable(CommonUtil.getDrawable(R.drawable.video_like_press));
        }
        //收藏状态
        String iscollect = CommonUtil.getString(videoAllBean.getIscollect());
        // The collect icon uses the same "0"/"1" rule as the like icon.
        if ("0".equals(iscollect)) {
            holder.itemIvCollect.setImageDrawable(CommonUtil.getDrawable(R.drawable.shipinshoucan));
        } else if ("1".equals(iscollect)) {
            holder.itemIvCollect.setImageDrawable(CommonUtil.getDrawable(R.drawable.shipinshoucan_press));
        }

        //收藏
        holder.itemIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getRecItemClick()!=null)
                getRecItemClick().onItemClick(position, videoAllBean, TagUtils.ITEM_COLLECT, holder);
            }
        });

        //点赞
        holder.itlemIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unbraced if governs the inner if. A like is reported only when the row was
                // bound with isLike "0", so tapping an already liked icon does nothing until the
                // row is rebound with new data.
                if(getRecItemClick()!=null)
                if ("0".equals(isLike)) {
                    getRecItemClick().onItemClick(position, videoAllBean, TagUtils.ITEM_LIKE, holder);
                }
            }
        });
        //分享
        holder.itemIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getRecItemClick()!=null)
                getRecItemClick().onItemClick(position, videoAllBean, TagUtils.ITEM_SHARE, holder);
            }
        });
        // A tap anywhere else on the row is reported as ITEM_CLICK.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getRecItemClick()!=null)
                getRecItemClick().onItemClick(position, videoAllBean, TagUtils.ITEM_CLICK, holder);

            }
        });
    }

    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * Holds one row's views. The binding class fills the annotated fields during construction, and
     * the builder is created once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_item_player)
        SampleCoverVideo videoItemPlayer;
        @BindView(R.id.item_tv_video_title)
        TextView itemTvVideoTitle;
        @BindView(R.id.item_iv_share)
        ImageView itemIvShare;
        @BindView(R.id.item_iv_collect)
        public ImageView itemIvCollect;
        @BindView(R.id.itlem_iv_like)
        public ImageView itlemIvLike;
        @BindView(R.id.item_comment_num)
        TextView itemCommentNum;
        @BindView(R.id.item_tv_like_num)
        TextView itemTvLikeNum;


        /**
         * Created once per holder and reconfigured on every bind, so no new builder is allocated
         * when the row scrolls back into view.
         */
        GSYVideoOptionBuilder gsyVideoOptionBuilder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }
    }
}
