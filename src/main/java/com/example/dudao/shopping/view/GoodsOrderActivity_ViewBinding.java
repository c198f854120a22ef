/*
 * Connects GoodsOrderActivity's fields to views in the inflated layout and sends clicks on six
 * views to its onViewClicked, then undoes both in unbind. The constructor finds each view by id in
 * source, casts it to the field's type and stores it on target. Each view that gets a click
 * listener is also kept in a private field, so unbind can detach that listener later. Construction
 * needs a layout that already has every id. unbind may run only once, because it clears target and
 * a second call throws.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class GoodsOrderActivity_ViewBinding<T extends GoodsOrderActivity> implements Unbinder {
  /**
   * Held so unbind can clear the same activity's fields; it is set to null at the end of unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields keeps one view that got a click listener, so unbind can remove that
   * listener; views bound only as fields need no such reference.
   */
  private View view2131297280;

  private View view2131297829;

  private View view2131297929;

  private View view2131297298;

  private View view2131297302;

  private View view2131297315;

  @UiThread
  public GoodsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field cast and a listener, or only a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing from source or the view has another type. A layout change therefore fails here at
    // once rather than later through a null field.
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mTvOwnName = Utils.findRequiredViewAsType(source, R.id.tv_own_name, "field 'mTvOwnName'", AutoCompleteTextView.class);
    target.mTvOwnNum = Utils.findRequiredViewAsType(source, R.id.tv_own_num, "field 'mTvOwnNum'", AutoCompleteTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'mTvPostName'", TextView.class);
    target.mTvTeleNum = Utils.findRequiredViewAsType(source, R.id.tv_tele_num, "field 'mTvTeleNum'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.submitOrderRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.submit_order_recycler_goods, "field 'submitOrderRecyclerGoods'", RecyclerView.class);
    target.mSubmitOrderTvAmount = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_amount, "field 'mSubmitOrderTvAmount'", TextView.class);
    target.mSubmitOrderTvFreight = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_freight, "field 'mSubmitOrderTvFreight'", TextView.class);
    target.mSubmitOrderTvFree = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_free, "field 'mSubmitOrderTvFree'", TextView.class);
    // Looked up once and used twice: it is cast into mLlFreeLayout and given a click listener, so
    // the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.ll_free_layout, "field 'mLlFreeLayout' and method 'onViewClicked'");
    target.mLlFreeLayout = Utils.castView(view, R.id.ll_free_layout, "field 'mLlFreeLayout'", LinearLayout.class);
    view2131297280 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the earlier one is
    // released, so a quick double tap reaches onViewClicked once. Every listener here forwards to
    // that same method, which must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemAddCbDefault = Utils.findRequiredViewAsType(source, R.id.item_add_cb_default, "field 'mItemAddCbDefault'", CheckBox.class);
    target.mSubmitOrderTvTicket = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_ticket, "field 'mSubmitOrderTvTicket'", TextView.class);
    target.mSubmitOrderTvTotalLeft = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_total_left, "field 'mSubmitOrderTvTotalLeft'", TextView.class);
    // The pay view is both a field and a click source; the activity's onViewClicked decides what a
    // tap on it does.
    view = Utils.findRequiredView(source, R.id.submit_order_tv_pay, "field 'mSubmitOrderTvPay' and method 'onViewClicked'");
    target.mSubmitOrderTvPay = Utils.castView(view, R.id.submit_order_tv_pay, "field 'mSubmitOrderTvPay'", TextView.class);
    view2131297829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCoinDetail = Utils.findRequiredViewAsType(source, R.id.tv_coin_detail, "field 'mTvCoinDetail'", TextView.class);
    target.mLlOwnGet = Utils.findRequiredViewAsType(source, R.id.ll_own_get, "field 'mLlOwnGet'", LinearLayout.class);
    target.mLlPostLayout = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'mLlPostLayout'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRlCoinLayout = Utils.findRequiredViewAsType(source, R.id.rl_coin_layout, "field 'mRlCoinLayout'", RelativeLayout.class);
    // From here on, four views get listeners but no activity field, so after binding they are
    // reachable only through the private view fields.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_own_time_layout, "method 'onViewClicked'");
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_layout, "method 'onViewClicked'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket_layout, "method 'onViewClicked'");
    view2131297315 = view;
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
    // A second unbind finds target already null and throws instead of touching views that may be
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity drop its view references; code in it that reads these
    // fields after unbind sees null.
    target.mTopTvTitleMiddle = null;
    target.mTvOwnName = null;
    target.mTvOwnNum = null;
    target.mTvTime = null;
    target.mTvPostName = null;
    target.mTvTeleNum = null;
    target.mTvAddress = null;
    target.submitOrderRecyclerGoods = null;
    target.mSubmitOrderTvAmount = null;
    target.mSubmitOrderTvFreight = null;
    target.mSubmitOrderTvFree = null;
    target.mLlFreeLayout = null;
    target.mItemAddCbDefault = null;
    target.mSubmitOrderTvTicket = null;
    target.mSubmitOrderTvTotalLeft = null;
    target.mSubmitOrderTvPay = null;
    target.mTvCoinDetail = null;
    target.mLlOwnGet = null;
    target.mLlPostLayout = null;
    target.mLlBottom = null;
    target.mRlCoinLayout = null;

    // Removing each listener detaches the anonymous listener, which holds target, from a view that
    // could outlive this binding.
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297829.setOnClickListener(null);
    view2131297829 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;

    // Cleared last so the guard at the top catches a repeat call.
    this.target = null;
  }
}
