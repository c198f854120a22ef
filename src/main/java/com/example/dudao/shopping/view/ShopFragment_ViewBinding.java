/*
 * Connects ShopFragment's two list layouts to views in the inflated layout, throwing if either id
 * is missing or has another type. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    target.mXrecyclerVLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_v_layout, "field 'mXrecyclerVLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXrecyclerLayout = null;
    target.mXrecyclerVLayout = null;

    // Clearing target is what makes the check above fail on a later call.
    this.target = null;
  }
}
