/*
 * Binds GoodsSortActivity's title text, tab layout and view pager from the layout, and sends
 * debounced clicks on the top-left icon to onViewClicked(View). The icon view is kept so unbind
 * can remove its listener. unbind nulls the bound fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class GoodsSortActivity_ViewBinding<T extends GoodsSortActivity> implements Unbinder {
  protected T target;

  /**
   * Top-left icon view, held only so unbind can clear its click listener.
   */
  private View view2131297929;

  @UiThread
  public GoodsSortActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if a required id is absent or is of another type, naming the field in the message.
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mToblayout = Utils.findRequiredViewAsType(source, R.id.toblayout, "field 'mToblayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mToblayout = null;
    target.mViewpager = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
