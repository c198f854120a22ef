/*
 * Finds the seven views of one video list row inside the inflated item view and stores them in the
 * matching ViewHolder fields. unbind later sets those fields back to null. The constructor must
 * run on the UI thread before any holder field is read. unbind works only once: it drops the
 * target reference at the end, so a second call throws.
 */
package com.example.dudao.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.SampleCoverVideo;

public class VideoAdapter$ViewHolder_ViewBinding<T extends VideoAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public VideoAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has another type, so a layout change fails here rather than later with a null field.
        target.videoItemPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoItemPlayer'", SampleCoverVideo.class);
        target.itemTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_video_title, "field 'itemTvVideoTitle'", TextView.class);
        target.itemIvShare = Utils.findRequiredViewAsType(source, R.id.item_iv_share, "field 'itemIvShare'", ImageView.class);
        target.itemIvCollect = Utils.findRequiredViewAsType(source, R.id.item_iv_collect, "field 'itemIvCollect'", ImageView.class);
        target.itlemIvLike = Utils.findRequiredViewAsType(source, R.id.itlem_iv_like, "field 'itlemIvLike'", ImageView.class);
        target.itemCommentNum = Utils.findRequiredViewAsType(source, R.id.item_comment_num, "field 'itemCommentNum'", TextView.class);
        target.itemTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_tv_like_num, "field 'itemTvLikeNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the holder's references lets the row's views be released while the holder
        // object itself may still be held elsewhere.
        target.videoItemPlayer = null;
        target.itemTvVideoTitle = null;
        target.itemIvShare = null;
        target.itemIvCollect = null;
        target.itlemIvLike = null;
        target.itemCommentNum = null;
        target.itemTvLikeNum = null;

        this.target = null;
    }
}
