/*
 * Binds AddressManagerActivity's two view fields and routes clicks on the back icon and the add
 * button to onViewClicked. unbind undoes all of it. The constructor must run before the activity
 * touches those fields, and unbind may run only once.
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

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from top_iv_icon_left.
   */
  private View view2131297929;

  /**
   * Kept so unbind can detach the listener from address_tv_add.
   */
  private View view2131296330;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv_add, "method 'onViewClicked'");
    view2131296330 = view;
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
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.layoutAppXRecyclerContent = null;

    // Clearing the listeners and references stops these views from holding the activity after
    // unbinding.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
