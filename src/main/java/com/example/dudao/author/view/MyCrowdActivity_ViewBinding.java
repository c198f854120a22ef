/*
 * Connects MyCrowdActivity's three annotated view fields to their views and routes back-icon taps
 * to onViewClicked through a debouncing listener. unbind reverses this: it nulls the fields,
 * removes the listener and clears the target. A second call to unbind throws
 * IllegalStateException.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class MyCrowdActivity_ViewBinding<T extends MyCrowdActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon view so unbind can detach its click listener later.
   */
  private View view2131297929;

  @UiThread
  public MyCrowdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.relNoCrowd = Utils.findRequiredViewAsType(source, R.id.rl_zj_zw, "field 'relNoCrowd'", RelativeLayout.class);
    // findRequiredView fails at bind time if the layout lacks the back icon view.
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
    // A null target means unbind already ran once, so a second call fails here instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;
    target.relNoCrowd = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
