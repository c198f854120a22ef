/*
 * Binds the title text and list container of RealBookListActivity and sends debounced clicks on
 * the left title icon to its no-argument onViewClicked. unbind may run once: it nulls both fields,
 * removes that listener and releases the activity, and a second call throws.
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

public class RealBookListActivity_ViewBinding<T extends RealBookListActivity>
    implements Unbinder {
  protected T target;

  private View topIvIconLeftClickView;

  @UiThread
  public RealBookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument and this icon is its
        // only click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;

    topIvIconLeftClickView.setOnClickListener(null);
    topIvIconLeftClickView = null;

    this.target = null;
  }
}
