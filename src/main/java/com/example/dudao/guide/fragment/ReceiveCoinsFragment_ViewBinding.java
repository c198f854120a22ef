/*
 * Wires ReceiveCoinsFragment's claim button and history list to their views and sends debounced
 * claim-button clicks to the fragment's onViewClicked. unbind clears both fields, removes the
 * listener and forgets the target. It throws if called twice.
 */
package com.example.dudao.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class ReceiveCoinsFragment_ViewBinding<T extends ReceiveCoinsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's field so that unbind can remove the click listener even after
   * that field is cleared.
   */
  private View tvReceiveCoinView;

  @UiThread
  public ReceiveCoinsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_receive_coin, "field 'tvReceiveCoin' and method 'onViewClicked'");
    target.tvReceiveCoin = Utils.castView(view, R.id.tv_receive_coin, "field 'tvReceiveCoin'", TextView.class);
    tvReceiveCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.receive_coin_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReceiveCoin = null;
    target.xRecyclerContentLayout = null;

    tvReceiveCoinView.setOnClickListener(null);
    tvReceiveCoinView = null;

    this.target = null;
  }
}
