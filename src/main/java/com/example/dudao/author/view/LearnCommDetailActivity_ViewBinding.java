/*
 * Binds LearnCommDetailActivity's views with ButterKnife. The constructor finds each required view
 * in the source view, casts it into the activity's fields, and attaches debounced click listeners
 * that forward the emoji button and the back icon to onViewClicked. unbind reverses this by
 * clearing the fields and listeners; it works once, and a second call throws
 * IllegalStateException.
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

public class LearnCommDetailActivity_ViewBinding<T extends LearnCommDetailActivity> implements Unbinder {
  protected T target;

  private View commentIvEmojiView;

  private View topIvIconLeftView;

  @UiThread
  public LearnCommDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the message names the
    // field and the method so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
    target.commentIvEmoji = Utils.castView(view, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
    // Kept so unbind can detach its listener.
    commentIvEmojiView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so it also marks whether the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentIvEmoji = null;
    target.commentEtStr = null;
    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;
    target.flEmoji = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;

    commentIvEmojiView.setOnClickListener(null);
    commentIvEmojiView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
