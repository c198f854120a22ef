/*
 * Binds ReadingHistoryActivity's title texts, tab layout and pager. It routes clicks on the
 * right-hand text and the left icon through debounced listeners to onViewClicked(View). unbind may
 * run once: it nulls those fields, detaches both listeners and releases the activity, and a second
 * call throws.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.NoScrollViewPager;

public class ReadingHistoryActivity_ViewBinding<T extends ReadingHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the views that carry listeners, so unbind can remove them; the left icon has no
   * field in the activity.
   */
  private View topTvRightClickView;

  private View topIvIconLeftClickView;

  @UiThread
  public ReadingHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Found once and used both as the activity's topTvRight field and as a click source. The cast
    // fails if the layout view is not a TextView.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayoutParents = Utils.findRequiredViewAsType(source, R.id.tabLayout_parents, "field 'tabLayoutParents'", TabLayout.class);
    target.vpHistoryContent = Utils.findRequiredViewAsType(source, R.id.vp_history_content, "field 'vpHistoryContent'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.tabLayoutParents = null;
    target.vpHistoryContent = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    topTvRightClickView.setOnClickListener(null);
    topTvRightClickView = null;
    topIvIconLeftClickView.setOnClickListener(null);
    topIvIconLeftClickView = null;

    this.target = null;
  }
}
