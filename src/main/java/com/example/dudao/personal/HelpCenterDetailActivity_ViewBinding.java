/*
 * Connects HelpCenterDetailActivity's title text and recycler layout fields to views found under
 * the given root view, and sends taps on the back icon to onViewClicked. unbind reverses this by
 * clearing those fields and the click listener.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class HelpCenterDetailActivity_ViewBinding<T extends HelpCenterDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View topIvIconLeft;

  @UiThread
  public HelpCenterDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeft = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mXrecyclerLayout = null;

    topIvIconLeft.setOnClickListener(null);
    topIvIconLeft = null;

    this.target = null;
  }
}
