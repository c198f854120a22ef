/*
 * Connects a BookAuthorDetailActivity to its layout: it stores the title and list container found
 * by id in the target and sends debounced clicks on the back icon to the target's onViewClicked.
 * The listener drops the clicked view because that handler takes no argument. unbind clears the
 * fields and the listener, and it throws if called twice.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class BookAuthorDetailActivity_ViewBinding<T extends BookAuthorDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back icon's listener.
   */
  private View view2131297929;

  @UiThread
  public BookAuthorDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = source;
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(view, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    view = source;
    view = Utils.findRequiredView(view, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked();
      }
    });
    view = source;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
