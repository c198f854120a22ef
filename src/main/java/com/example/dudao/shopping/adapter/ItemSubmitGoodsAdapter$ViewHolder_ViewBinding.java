/*
 * Wires the six view fields of a submit-order goods row holder to the views in its layout, and
 * clears them again. ButterKnife.bind in the holder's constructor looks this class up by name and
 * builds it. The constructor fills the fields in one pass. unbind nulls the same fields and then
 * the target reference, so releasing twice throws.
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
 * Generic over the holder type so that subclasses of ItemSubmitGoodsAdapter.ViewHolder are
 * accepted too.
 */
public class ItemSubmitGoodsAdapter$ViewHolder_ViewBinding<T extends ItemSubmitGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemSubmitGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: if the id is absent or the view is not an ImageView, this throws with the
    // field name in the message.
    target.mItemSubmitIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.item_submit_iv_goods_pic, "field 'mItemSubmitIvGoodsPic'", ImageView.class);
    target.mItemSubmitTvGoodsName = Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_name, "field 'mItemSubmitTvGoodsName'", TextView.class);
    target.mItemSubmitTvGoodStyle = Utils.findRequiredViewAsType(source, R.id.item_submit_tv_good_style, "field 'mItemSubmitTvGoodStyle'", TextView.class);
    target.mItemSubmitTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_price, "field 'mItemSubmitTvGoodsPrice'", TextView.class);
    target.mItemSubmitTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_num, "field 'mItemSubmitTvGoodsNum'", TextView.class);
    // The coin-deduction label is bound the same way as the row's other views.
    target.mTvCoinFreeNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_free_num, "field 'mTvCoinFreeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only an already released binding has a null target, so a repeat unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemSubmitIvGoodsPic = null;
    target.mItemSubmitTvGoodsName = null;
    target.mItemSubmitTvGoodStyle = null;
    target.mItemSubmitTvGoodsPrice = null;
    target.mItemSubmitTvGoodsNum = null;
    target.mTvCoinFreeNum = null;

    this.target = null;
  }
}
