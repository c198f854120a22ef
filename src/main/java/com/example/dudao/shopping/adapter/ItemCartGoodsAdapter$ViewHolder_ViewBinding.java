/*
 * Wires the ten view fields of a cart-goods row holder to the views inside a row layout, and
 * clears them again. ButterKnife.bind in the holder's constructor looks up this class by name and
 * constructs it with the holder and its row view. The constructor fills every field at once.
 * unbind nulls the same fields and then drops the target reference, so the binding can be released
 * only once.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * The type parameter lets a subclass of the holder reuse this binding; the fields it writes are
 * package-visible members of ItemCartGoodsAdapter.ViewHolder.
 */
public class ItemCartGoodsAdapter$ViewHolder_ViewBinding<T extends ItemCartGoodsAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as released.
   */
  protected T target;

  @UiThread
  public ItemCartGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup, so a layout that lacks this id or has a view of another class fails right
    // here with an exception that names the field, instead of leaving a null field for later.
    target.itemCartGoodsCb = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_cb, "field 'itemCartGoodsCb'", CheckBox.class);
    target.itemCartGoodsOosTv = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_oos_tv, "field 'itemCartGoodsOosTv'", TextView.class);
    target.itemCartGoodsLogoIv = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_logo_iv, "field 'itemCartGoodsLogoIv'", ImageView.class);
    target.itemCartGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_name_tv, "field 'itemCartGoodsNameTv'", TextView.class);
    target.itemCartGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_desc_tv, "field 'itemCartGoodsDescTv'", TextView.class);
    target.itemCartGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_price_tv, "field 'itemCartGoodsPriceTv'", TextView.class);
    target.itemCartGoodsNumCut = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_num_cut, "field 'itemCartGoodsNumCut'", ImageView.class);
    target.itemCartGoodsNum = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_num, "field 'itemCartGoodsNum'", TextView.class);
    target.itemCartGoodsNumCount = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_num_count, "field 'itemCartGoodsNumCount'", ImageView.class);
    // Last lookup; the order of these ten lines does not matter, as each one touches only its own
    // field.
    target.mTvNoGoods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'mTvNoGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCartGoodsCb = null;
    target.itemCartGoodsOosTv = null;
    target.itemCartGoodsLogoIv = null;
    target.itemCartGoodsNameTv = null;
    target.itemCartGoodsDescTv = null;
    target.itemCartGoodsPriceTv = null;
    target.itemCartGoodsNumCut = null;
    target.itemCartGoodsNum = null;
    target.itemCartGoodsNumCount = null;
    target.mTvNoGoods = null;

    // Cleared last, after the fields, so the guard above sees every later call as a repeat.
    this.target = null;
  }
}
