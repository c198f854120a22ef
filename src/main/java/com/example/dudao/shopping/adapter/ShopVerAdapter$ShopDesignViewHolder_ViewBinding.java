/*
 * Fills the eight view fields of a ShopDesignViewHolder from its item layout and clears them again
 * in unbind. It does the same lookups as the book binding but has no author or money view. Every
 * id must exist in the layout, because each lookup is required.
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

public class ShopVerAdapter$ShopDesignViewHolder_ViewBinding<T extends ShopVerAdapter.ShopDesignViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopVerAdapter$ShopDesignViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only feeds the error text when a view is missing or of the wrong type.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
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
    // Throws on a repeated unbind, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvName = null;
    target.mTvCharge = null;
    target.mTvChargeLine = null;
    target.mTvChargeLast = null;
    target.mTvLook = null;
    target.mIvAddCart = null;
    target.mRlLayout = null;

    this.target = null;
  }
}
