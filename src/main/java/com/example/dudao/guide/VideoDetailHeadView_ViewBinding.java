/*
 * Connects a VideoDetailHeadView to its inflated layout. The constructor looks up each view by id,
 * casts it into the target's fields and attaches click listeners that forward to onViewClicked;
 * unbind undoes all of this. Any id missing from the layout makes the constructor throw, so the
 * layout and the annotated ids must stay in step. The three clickable views are also held in
 * private fields so unbind can detach their listeners.
 */
package com.example.dudao.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.LandLayoutVideo;

public class VideoDetailHeadView_ViewBinding<T extends VideoDetailHeadView> implements Unbinder {
    protected T target;

    private View itemIvCollectView;
    private View itlemIvLikeView;
    private View itemIvShareView;

    @UiThread
    public VideoDetailHeadView_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text only names the field in that error message.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.item_iv_collect, "field 'itemIvCollect' and method 'onViewClicked'");
        target.itemIvCollect = Utils.castView(view, R.id.item_iv_collect, "field 'itemIvCollect'", ImageView.class);
        itemIvCollectView = view;
        // Butter Knife's debouncing listener drops further clicks until the main thread runs its
        // next posted task. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.itlem_iv_like, "field 'itlemIvLike' and method 'onViewClicked'");
        target.itlemIvLike = Utils.castView(view, R.id.itlem_iv_like, "field 'itlemIvLike'", ImageView.class);
        itlemIvLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.itemTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_tv_like_num, "field 'itemTvLikeNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.headCommentNum = Utils.findRequiredViewAsType(source, R.id.head_comment_num, "field 'headCommentNum'", TextView.class);
        // The share icon has a click method but no field on the target, so it is looked up and
        // wired but never stored there.
        view = Utils.findRequiredView(source, R.id.item_iv_share, "method 'onViewClicked'");
        itemIvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently, because target is set to null at
        // the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailPlayer = null;
        target.tvVideoName = null;
        target.itemIvCollect = null;
        target.itlemIvLike = null;
        target.itemTvLikeNum = null;
        target.tvCommentNum = null;
        target.headCommentNum = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // callbacks into the unbound target.
        itemIvCollectView.setOnClickListener(null);
        itemIvCollectView = null;
        itlemIvLikeView.setOnClickListener(null);
        itlemIvLikeView = null;
        itemIvShareView.setOnClickListener(null);
        itemIvShareView = null;

        this.target = null;
    }
}
