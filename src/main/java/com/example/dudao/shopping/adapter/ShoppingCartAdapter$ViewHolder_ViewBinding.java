/*
 * Fills the three view fields of a ShoppingCartAdapter.ViewHolder (the shop checkbox, the shop
 * name and the nested goods list) from its item layout, and clears them in unbind. Each lookup is
 * required, so a layout that lacks one of these ids fails when the holder is created.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.RecyclerViewForScrollView;

public class ShoppingCartAdapter$ViewHolder_ViewBinding<T extends ShoppingCartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingCartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the error text if the view is missing or has another
    // type.
    target.itemCartShopCb = Utils.findRequiredViewAsType(source, R.id.item_cart_shop_cb, "field 'itemCartShopCb'", CheckBox.class);
    target.itemCartShopNameTv = Utils.findRequiredViewAsType(source, R.id.item_cart_shop_name_tv, "field 'itemCartShopNameTv'", TextView.class);
    target.itemCartGoodsRecycle = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_recycle, "field 'itemCartGoodsRecycle'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCartShopCb = null;
    target.itemCartShopNameTv = null;
    target.itemCartGoodsRecycle = null;

    this.target = null;
  }
}
