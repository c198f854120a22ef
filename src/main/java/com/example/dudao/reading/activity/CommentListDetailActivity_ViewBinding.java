/*
 * Connects CommentListDetailActivity's annotated fields to the views in its layout and sends
 * clicks on the emoji icon and back icon to onViewClicked. The constructor looks up each view by
 * id, casts it to the field's type and fails with the given description if a view is missing.
 * unbind clears every bound field and both click listeners, and can run only once per binding.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class CommentListDetailActivity_ViewBinding<T extends CommentListDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners that were attached here.
     */
    private View commentIvEmojiView;
    private View topIvIconLeftView;

    @UiThread
    public CommentListDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        commentIvEmojiView = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
        target.commentIvEmoji = Utils.castView(commentIvEmojiView, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // does not toggle the emoji panel twice.
        commentIvEmojiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
        target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
        target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
        target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);

        // The back icon has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        topIvIconLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentIvEmoji = null;
        target.commentEtStr = null;
        target.topTvTitleMiddle = null;
        target.xRecyclerContentLayout = null;
        target.flEmoji = null;
        target.mEmojiVp = null;
        target.mVpPointLl = null;

        // Removing the listeners means the views no longer hold the activity through the click
        // callbacks.
        commentIvEmojiView.setOnClickListener(null);
        commentIvEmojiView = null;
        topIvIconLeftView.setOnClickListener(null);
        topIvIconLeftView = null;


        this.target = null;
    }
}
