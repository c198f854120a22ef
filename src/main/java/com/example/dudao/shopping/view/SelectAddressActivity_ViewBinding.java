/*
 * Connects SelectAddressActivity's title text and list layout to views in the inflated layout and
 * routes taps on the left top icon to onViewClicked. unbind undoes every assignment so the
 * activity's views can be released, and it may run only once per binding.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View view2131297929;

  @UiThread
  public SelectAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change fails at bind time rather than later.
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.x_recycler_content, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    view2131297929 = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap calls onViewClicked
    // once.
    view2131297929.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mXrecyclerLayout = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
