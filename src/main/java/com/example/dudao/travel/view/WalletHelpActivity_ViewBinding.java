/*
 * Wires WalletHelpActivity to its layout: the constructor looks up the title text and recycler
 * layout and fills the target's fields, then gives the back icon a debounced listener that calls
 * onViewClicked. unbind reverses this, nulling the fields and removing the listener, and may run
 * only once.
 */
package com.example.dudao.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class WalletHelpActivity_ViewBinding<T extends WalletHelpActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View view2131297929;

  @UiThread
  public WalletHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    // The debouncing listener drops clicks that arrive too close together, so finish is not called
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mXrecyclerLayout = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
