/*
 * Wires a ShopSortAdapter.ViewHolder to its row layout. The constructor looks up the title text,
 * the click area and the frame in the given source view by id, and stores each one on the holder.
 * unbind sets those fields and the stored target back to null.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ShopSortAdapter$ViewHolder_ViewBinding<T extends ShopSortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopSortAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, so a row
    // layout has to contain all three ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mFramelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFramelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind clears the fields; any later call finds target already null and throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mLlLayout = null;
    target.mFramelayout = null;

    this.target = null;
  }
}
