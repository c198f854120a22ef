/*
 * Binds StoreGoodsFragment's two list layouts from the inflated view in the constructor and clears
 * them again in unbind, which may run only once per binding.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class StoreGoodsFragment_ViewBinding<T extends StoreGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an
    // XRecyclerContentLayout, so both layouts must exist in the fragment's layout.
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    target.mXrecyclerVLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_v_layout, "field 'mXrecyclerVLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXrecyclerLayout = null;
    target.mXrecyclerVLayout = null;

    this.target = null;
  }
}
