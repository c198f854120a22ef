/*
 * Wires the five view fields of an order-list goods row holder to the views in a row layout, and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by name. The
 * constructor fills every field at once. unbind nulls the fields and then the target reference, so
 * a second unbind throws.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * Generic over the holder type so a subclass of the holder can reuse the same field wiring.
 */
public class ItemOderListGoodsAdapter$ViewHolder_ViewBinding<T extends ItemOderListGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemOderListGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another class throws here with the field named
    // in the message.
    target.itemOrderGoodsLogoIv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_logo_iv, "field 'itemOrderGoodsLogoIv'", ImageView.class);
    target.itemOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_name_tv, "field 'itemOrderGoodsNameTv'", TextView.class);
    target.itemOrderGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_desc_tv, "field 'itemOrderGoodsDescTv'", TextView.class);
    target.itemOrderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_price_tv, "field 'itemOrderGoodsPriceTv'", TextView.class);
    target.itemOrderGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_num_tv, "field 'itemOrderGoodsNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeat release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemOrderGoodsLogoIv = null;
    target.itemOrderGoodsNameTv = null;
    target.itemOrderGoodsDescTv = null;
    target.itemOrderGoodsPriceTv = null;
    target.itemOrderGoodsNumTv = null;

    this.target = null;
  }
}
