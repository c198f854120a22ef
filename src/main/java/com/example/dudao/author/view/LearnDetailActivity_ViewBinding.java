/*
 * Binds LearnDetailActivity's view fields and click handlers from a root view, and later undoes
 * it. The constructor looks up each required id, casts it to the field's type and stores it on the
 * target. The emoji icon and the back arrow both forward clicks to onViewClicked through a
 * debouncing listener. unbind clears the fields, removes both listeners and drops the target, so a
 * second call throws.
 */
package com.example.dudao.author.view;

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

public class LearnDetailActivity_ViewBinding<T extends LearnDetailActivity> implements Unbinder {

    /**
     * Held until unbind; its null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * These two views are kept only so unbind can remove their click listeners. The back arrow has
     * no field on the activity.
     */
    private View commentIvEmojiView;
    private View topIvIconLeftView;

    @UiThread
    public LearnDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description strings name the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
        target.commentIvEmoji = Utils.castView(view, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
        commentIvEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
        target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
        target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
        target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        topIvIconLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of this method, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentIvEmoji = null;
        target.commentEtStr = null;
        target.topTvTitleMiddle = null;
        target.xRecyclerContentLayout = null;
        target.flEmoji = null;
        target.mEmojiVp = null;
        target.mVpPointLl = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        commentIvEmojiView.setOnClickListener(null);
        commentIvEmojiView = null;
        topIvIconLeftView.setOnClickListener(null);
        topIvIconLeftView = null;

        this.target = null;
    }
}
