/*
 * Connects the activity's annotated fields to views found under a source view and sends taps on
 * the emoji and back icons to onViewClicked. The constructor must run before the activity uses
 * those fields. unbind undoes every binding once: it nulls the fields, removes the click listeners
 * and then refuses a second call.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class ChapterVoiceCommentListDetailActivity_ViewBinding<T extends ChapterVoiceCommentListDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296473;

  private View view2131297929;

  @UiThread
  public ChapterVoiceCommentListDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
    target.commentIvEmoji = Utils.castView(view, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
    view2131296473 = view;
    // DebouncingOnClickListener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    // The back icon has no field; it is only looked up to attach the click handler.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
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
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentIvEmoji = null;
    target.commentEtStr = null;
    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
