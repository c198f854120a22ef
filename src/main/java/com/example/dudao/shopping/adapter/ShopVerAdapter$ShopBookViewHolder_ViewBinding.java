/*
 * Fills each view field of a ShopBookViewHolder from the matching view in its item layout, and
 * later clears those fields. The constructor looks up ten views by id under source and casts each
 * one to its field type, so the layout must hold every one of these ids. unbind nulls the same
 * fields and then drops target, so each binding can be cleared only once.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ShopVerAdapter$ShopBookViewHolder_ViewBinding<T extends ShopVerAdapter.ShopBookViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopVerAdapter$ShopBookViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order; the quoted field name is only used in the error raised when an
    // id is absent or has the wrong view type.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuther = Utils.findRequiredViewAsType(source, R.id.tv_auther, "field 'mTvAuther'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvChargeLine = Utils.findRequiredViewAsType(source, R.id.tv_charge_line, "field 'mTvChargeLine'", TextView.class);
    target.mTvChargeLast = Utils.findRequiredViewAsType(source, R.id.tv_charge_last, "field 'mTvChargeLast'", TextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.mIvAddCart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'mIvAddCart'", ImageView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvName = null;
    target.mTvAuther = null;
    target.mTvMoney = null;
    target.mTvCharge = null;
    target.mTvChargeLine = null;
    target.mTvChargeLast = null;
    target.mTvLook = null;
    target.mIvAddCart = null;
    target.mRlLayout = null;

    // Clearing target last is what lets the null check above detect a repeated call.
    this.target = null;
  }
}
