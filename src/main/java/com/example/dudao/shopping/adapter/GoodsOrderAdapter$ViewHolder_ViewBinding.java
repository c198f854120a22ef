/*
 * Connects a GoodsOrderAdapter.ViewHolder to the views of one order row. The constructor looks up
 * eleven views by id inside the row and stores each in the matching holder field, and unbind sets
 * the same fields back to null. The holder is kept in target between those two calls, so unbind
 * can succeed only once for each construction.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.RecyclerViewForScrollView;

/**
 * T lets the same binding serve ViewHolder or any subclass of it, and target holds the holder only
 * until unbind runs.
 */
public class GoodsOrderAdapter$ViewHolder_ViewBinding<T extends GoodsOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only inside source and casts the result to the given class. It fails
    // with the quoted field name in its message if the view is missing or of another type, so a
    // layout lacking any of these ids breaks here at construction.
    target.mItemSubmitTvShopName = Utils.findRequiredViewAsType(source, R.id.item_submit_tv_shop_name, "field 'mItemSubmitTvShopName'", TextView.class);
    target.mItemSubmitOrderGoods = Utils.findRequiredViewAsType(source, R.id.item_submit_order_goods, "field 'mItemSubmitOrderGoods'", RecyclerViewForScrollView.class);
    target.mTvCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_coin_content, "field 'mTvCoinContent'", TextView.class);
    target.mTvCoinDetail = Utils.findRequiredViewAsType(source, R.id.tv_coin_detail, "field 'mTvCoinDetail'", TextView.class);
    target.mItemAddCbDefault = Utils.findRequiredViewAsType(source, R.id.item_add_cb_default, "field 'mItemAddCbDefault'", CheckBox.class);
    target.mRlVipLayout = Utils.findRequiredViewAsType(source, R.id.rl_vip_layout, "field 'mRlVipLayout'", RelativeLayout.class);
    target.mSubmitOrderTvFree = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_free, "field 'mSubmitOrderTvFree'", TextView.class);
    target.mLlFreeLayout = Utils.findRequiredViewAsType(source, R.id.ll_free_layout, "field 'mLlFreeLayout'", LinearLayout.class);
    target.mItemSubmitEtLeaveMsg = Utils.findRequiredViewAsType(source, R.id.item_submit_et_leave_msg, "field 'mItemSubmitEtLeaveMsg'", EditText.class);
    target.mItemSubmitTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_num, "field 'mItemSubmitTvGoodsNum'", TextView.class);
    target.mItemSubmitTvGoodsSumPrice = Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_sum_price, "field 'mItemSubmitTvGoodsSumPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemSubmitTvShopName = null;
    target.mItemSubmitOrderGoods = null;
    target.mTvCoinContent = null;
    target.mTvCoinDetail = null;
    target.mItemAddCbDefault = null;
    target.mRlVipLayout = null;
    target.mSubmitOrderTvFree = null;
    target.mLlFreeLayout = null;
    target.mItemSubmitEtLeaveMsg = null;
    target.mItemSubmitTvGoodsNum = null;
    target.mItemSubmitTvGoodsSumPrice = null;

    // Clearing target last is what makes the null check above catch any later call.
    this.target = null;
  }
}
