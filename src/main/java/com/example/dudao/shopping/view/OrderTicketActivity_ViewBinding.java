/*
 * Binds the tab layout and view pager fields of an OrderTicketActivity. It sends clicks on the
 * help icon and on the outer frame to its onViewClicked, and keeps those two views so unbind can
 * remove their listeners. unbind nulls the two fields, detaches both listeners and clears the
 * target. A second call throws IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class OrderTicketActivity_ViewBinding<T extends OrderTicketActivity> implements Unbinder {
  protected T target;

  private View view2131297098;

  private View view2131296668;

  @UiThread
  public OrderTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToblayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'mToblayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mViewpager'", ViewPager.class);
    // The help icon and the frame are held only for their click listeners. The activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame, "method 'onViewClicked'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToblayout = null;
    target.mViewpager = null;

    // Listeners are removed before the references are dropped, so the views stop calling
    // onViewClicked.
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;

    this.target = null;
  }
}
