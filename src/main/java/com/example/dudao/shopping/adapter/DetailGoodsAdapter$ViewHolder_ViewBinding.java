/*
 * Attaches each view of an order goods row, including the status row and its left and right action
 * labels, to the fields of a DetailGoodsAdapter.ViewHolder, and detaches them in unbind. Each
 * lookup is required, so the row layout must contain all nine ids with matching view types or the
 * constructor throws. Unbind must follow the constructor and may run only once.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class DetailGoodsAdapter$ViewHolder_ViewBinding<T extends DetailGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemOrderGoodsLogoIv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_logo_iv, "field 'itemOrderGoodsLogoIv'", ImageView.class);
    target.itemOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_name_tv, "field 'itemOrderGoodsNameTv'", TextView.class);
    target.itemOrderGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_desc_tv, "field 'itemOrderGoodsDescTv'", TextView.class);
    target.itemOrderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_price_tv, "field 'itemOrderGoodsPriceTv'", TextView.class);
    target.itemOrderGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_num_tv, "field 'itemOrderGoodsNumTv'", TextView.class);
    target.itemGoodsLl = Utils.findRequiredViewAsType(source, R.id.item_goods_ll, "field 'itemGoodsLl'", LinearLayout.class);
    target.orderShopButtonLeftTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_left_tv, "field 'orderShopButtonLeftTv'", TextView.class);
    target.orderShopButtonRightTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_right_tv, "field 'orderShopButtonRightTv'", TextView.class);
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the nulling below work on one reference. Null means unbind
    // already ran, and it is rejected with IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemOrderGoodsLogoIv = null;
    target.itemOrderGoodsNameTv = null;
    target.itemOrderGoodsDescTv = null;
    target.itemOrderGoodsPriceTv = null;
    target.itemOrderGoodsNumTv = null;
    target.itemGoodsLl = null;
    target.orderShopButtonLeftTv = null;
    target.orderShopButtonRightTv = null;
    target.mLlStatus = null;

    // Clearing target last marks the binding as released, which makes a repeat call fail at the
    // check above.
    this.target = null;
  }
}
