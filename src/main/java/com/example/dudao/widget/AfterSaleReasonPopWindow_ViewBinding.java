/*
 * Binds AfterSaleReasonPopWindow's list field and close-button click to an inflated view, and
 * unbind clears both.
 */
package com.example.dudao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;

public class AfterSaleReasonPopWindow_ViewBinding<T extends AfterSaleReasonPopWindow> implements Unbinder {
  protected T target;

  private View view2131297508;

  @UiThread
  public AfterSaleReasonPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the source view lacks this id or the view is not an XRecyclerView.
    target.popAfterSaleRecycle = Utils.findRequiredViewAsType(source, R.id.pop_after_sale_recycle, "field 'popAfterSaleRecycle'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pop_after_sale_iv_close, "method 'onViewClicked'");
    view2131297508 = view;
    // The debouncing listener ignores rapid repeat taps before calling onViewClicked.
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
    // unbind may run once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popAfterSaleRecycle = null;

    // Removing the listener drops the click handler's reference to the target.
    view2131297508.setOnClickListener(null);
    view2131297508 = null;

    this.target = null;
  }
}
