/*
 * Connects ModifyDiscussGroupHeadPortraitActivity's four view fields and two clickable icons to
 * the layout, sending both icons' clicks to onViewClicked. unbind nulls those fields, detaches
 * both listeners and clears target, and a second unbind throws. A missing required id makes the
 * constructor throw.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * Binds the views of {@link ModifyDiscussGroupHeadPortraitActivity} to its fields and click handler,
 * and clears them again on unbind.
 */
public class ModifyDiscussGroupHeadPortraitActivity_ViewBinding<T extends ModifyDiscussGroupHeadPortraitActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields keep the clickable icons so unbind can remove their listeners.
   */
  private View view2131297931;

  private View view2131297929;

  @UiThread
  public ModifyDiscussGroupHeadPortraitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right02, "field 'topIvIconRight02' and method 'onViewClicked'");
    target.topIvIconRight02 = Utils.castView(view, R.id.top_iv_icon_right02, "field 'topIvIconRight02'", ImageView.class);
    view2131297931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.ivDiscussGroupPortrait = Utils.findRequiredViewAsType(source, R.id.iv_discuss_group_portrait, "field 'ivDiscussGroupPortrait'", ImageView.class);
    // Looked up for its click handler only. The target has no field for the back icon, so this
    // View reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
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
    // A second unbind fails at once because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconRight02 = null;
    target.topTvRight = null;
    target.ivDiscussGroupPortrait = null;

    // Listeners are removed before the references are dropped, so the icons no longer call back
    // into the target.
    view2131297931.setOnClickListener(null);
    view2131297931 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
