/*
 * Binds the activity's views and click handlers by resource id from a root view, and releases them
 * again. The constructor looks up each required view, stores it in the target's fields, and routes
 * clicks on the emoji icon and the back icon to onViewClicked through a debouncing listener.
 * unbind then nulls those fields and listeners so the activity's views are no longer held by this
 * object.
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

public class CrowdCommentDetailActivity_ViewBinding<T extends CrowdCommentDetailActivity> implements Unbinder {
  protected T target;

  private View commentIvEmojiView;

  private View topIvIconLeftView;

  @UiThread
  public CrowdCommentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
    target.commentIvEmoji = Utils.castView(view, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
    // The view is kept so unbind can detach its click listener later.
    commentIvEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
    // The back icon binds only a click method, not a field, so just the view reference is kept.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was cleared by the first one.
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

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
