/*
 * Butter Knife binding for VipCardDetailActivity. The constructor finds each bound view by id and
 * stores it in the activity's field of the same name. Only the back icon gets a debouncing click
 * listener, and it passes clicks to onViewClicked. unbind sets each field to null and detaches
 * that one listener. A second call throws an IllegalStateException.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class VipCardDetailActivity_ViewBinding<T extends VipCardDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon view, the only one with a listener, so unbind can remove it.
   */
  private View view2131297929;

  @UiThread
  public VipCardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout has no view with that id or the view has a
    // different type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivMbS = Utils.findRequiredViewAsType(source, R.id.iv_mb_s, "field 'ivMbS'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel_1, "field 'rel1'", RelativeLayout.class);
    target.tvCore = Utils.findRequiredViewAsType(source, R.id.tv_core, "field 'tvCore'", TextView.class);
    target.rel2 = Utils.findRequiredViewAsType(source, R.id.rel_2, "field 'rel2'", RelativeLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rel3 = Utils.findRequiredViewAsType(source, R.id.rel_3, "field 'rel3'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rel4 = Utils.findRequiredViewAsType(source, R.id.rel_4, "field 'rel4'", RelativeLayout.class);
    // The back icon has no field on this activity and is found only to receive clicks.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    // Clicks that come too close together are dropped, so a double tap calls finish only once.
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
    // target is set to null at the end of unbind, so this guard makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.iv = null;
    target.ivMbS = null;
    target.iv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.relLayout = null;
    target.tvCardNo = null;
    target.rel1 = null;
    target.tvCore = null;
    target.rel2 = null;
    target.tvBalance = null;
    target.rel3 = null;
    target.tvDate = null;
    target.rel4 = null;

    // Detaching the listener stops the view from keeping the activity alive through target.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
