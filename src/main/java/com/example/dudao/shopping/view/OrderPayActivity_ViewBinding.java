/*
 * Binds an OrderPayActivity's views from a source view. It fills five view fields on the target
 * and sends clicks on four views (rl_qrsh, top_iv_icon_left, rl_alipay, rl_wechat) to the target's
 * single onViewClicked, which tells them apart by view id. The constructor keeps each clicked view
 * in a field of its own so that unbind can remove its listener later. unbind nulls the target's
 * fields, detaches the four listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  /**
   * Held from construction until unbind. A null value afterwards marks the bindings as cleared.
   */
  protected T target;

  private View view2131297715;

  private View view2131297929;

  private View view2131297665;

  private View view2131297730;

  @UiThread
  public OrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCheckZfb = Utils.findRequiredViewAsType(source, R.id.check_zfb, "field 'mCheckZfb'", CheckBox.class);
    target.mCheckWx = Utils.findRequiredViewAsType(source, R.id.check_wx, "field 'mCheckWx'", CheckBox.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mMidTitile = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mMidTitile'", TextView.class);
    // rl_qrsh is needed both as the mRlPayLayout field and as a click source. It is found once
    // here and then cast to RelativeLayout below.
    view = Utils.findRequiredView(source, R.id.rl_qrsh, "field 'mRlPayLayout' and method 'onViewClicked'");
    target.mRlPayLayout = Utils.castView(view, R.id.rl_qrsh, "field 'mRlPayLayout'", RelativeLayout.class);
    view2131297715 = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for its click. No field on the target holds it, so only
    // view2131297929 keeps the reference.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    view2131297665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    view2131297730 = view;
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
    // A null target means unbind has already run, so calling unbind twice fails here instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckZfb = null;
    target.mCheckWx = null;
    target.mTvMoney = null;
    target.mMidTitile = null;
    target.mRlPayLayout = null;

    // Each listener is detached before its reference is dropped, so the retained views no longer
    // call into the activity after unbind.
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131297730.setOnClickListener(null);
    view2131297730 = null;

    this.target = null;
  }
}
