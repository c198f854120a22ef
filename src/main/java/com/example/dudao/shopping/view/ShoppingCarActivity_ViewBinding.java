/*
 * Binds the cart screen's views into the activity's fields by resource id and routes clicks on
 * five views to onViewClicked. The constructor looks up each view with the required-view helpers,
 * which fail with a message naming the field when a view is missing or of the wrong type. It keeps
 * the clickable views so that unbind can detach their listeners. unbind works once: it nulls every
 * bound field, removes the listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class ShoppingCarActivity_ViewBinding<T extends ShoppingCarActivity> implements Unbinder {
  protected T target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View topTvRightView;

  private View btDelectView;

  private View tvOwnGetView;

  private View tvOwnOtherView;

  private View topIvIconLeftView;

  @UiThread
  public ShoppingCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step.
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'mTopTvRight' and method 'onViewClicked'");
    target.mTopTvRight = Utils.castView(view, R.id.top_tv_right, "field 'mTopTvRight'", TextView.class);
    topTvRightView = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap on the edit toggle or a pickup button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delect, "field 'mBtDelect' and method 'onViewClicked'");
    target.mBtDelect = Utils.castView(view, R.id.bt_delect, "field 'mBtDelect'", Button.class);
    btDelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlDeleteLayout = Utils.findRequiredViewAsType(source, R.id.rl_delete_layout, "field 'mRlDeleteLayout'", RelativeLayout.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", CheckBox.class);
    target.mRlSelectCharge = Utils.findRequiredViewAsType(source, R.id.rl_select_charge, "field 'mRlSelectCharge'", RelativeLayout.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_own_get, "field 'mTvOwnGet' and method 'onViewClicked'");
    target.mTvOwnGet = Utils.castView(view, R.id.tv_own_get, "field 'mTvOwnGet'", RadioButton.class);
    tvOwnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_own_other, "field 'mTvOwnOther' and method 'onViewClicked'");
    target.mTvOwnOther = Utils.castView(view, R.id.tv_own_other, "field 'mTvOwnOther'", RadioButton.class);
    tvOwnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRgGetLayout = Utils.findRequiredViewAsType(source, R.id.rg_get_layout, "field 'mRgGetLayout'", RadioGroup.class);
    target.mRlChargeLayout = Utils.findRequiredViewAsType(source, R.id.rl_charge_layout, "field 'mRlChargeLayout'", RelativeLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    // The back icon has no field. It is looked up only to attach the click handler, through which
    // onViewClicked finishes the activity.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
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
    // Guards against a second call after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mTopTvRight = null;
    target.mBtDelect = null;
    target.mRlDeleteLayout = null;
    target.mIvSelect = null;
    target.mRlSelectCharge = null;
    target.mTvTotalMoney = null;
    target.mTvOwnGet = null;
    target.mTvOwnOther = null;
    target.mRgGetLayout = null;
    target.mRlChargeLayout = null;
    target.mLlBottom = null;
    target.layoutAppXRecyclerContent = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back at the activity.
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    btDelectView.setOnClickListener(null);
    btDelectView = null;
    tvOwnGetView.setOnClickListener(null);
    tvOwnGetView = null;
    tvOwnOtherView.setOnClickListener(null);
    tvOwnOtherView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
