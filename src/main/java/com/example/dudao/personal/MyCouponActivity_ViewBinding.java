/*
 * Binds MyCouponActivity's title, tab labels, cursors and pager from a layout into its fields, and
 * routes clicks on the back icon to onViewClicked. unbind reverses this by clearing the fields,
 * removing that listener and dropping the target; a second call throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so that unbind can remove its listener; no field on the target stores this
   * view.
   */
  private View view2131297929;

  @UiThread
  public MyCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, so a layout mismatch fails at bind time.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.tvUnused = Utils.findRequiredViewAsType(source, R.id.tv_unused, "field 'tvUnused'", TextView.class);
    target.cursor2 = Utils.findRequiredViewAsType(source, R.id.cursor2, "field 'cursor2'", ImageView.class);
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
    target.cursor1 = Utils.findRequiredViewAsType(source, R.id.cursor1, "field 'cursor1'", ImageView.class);
    target.tvHaveExpired = Utils.findRequiredViewAsType(source, R.id.tv_have_expired, "field 'tvHaveExpired'", TextView.class);
    target.cursor3 = Utils.findRequiredViewAsType(source, R.id.cursor3, "field 'cursor3'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", ViewPager.class);
    // The back icon is looked up only for its click. It is still required, so a missing id throws
    // here.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onViewClicked once.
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
    // target is nulled at the end of the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.tvUnused = null;
    target.cursor2 = null;
    target.tvUsed = null;
    target.cursor1 = null;
    target.tvHaveExpired = null;
    target.cursor3 = null;
    target.viewPager = null;

    // Removing the listener stops the back icon from holding the target after unbind.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
