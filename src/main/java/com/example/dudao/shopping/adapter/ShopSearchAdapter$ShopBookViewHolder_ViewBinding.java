/*
 * Connects a ShopBookViewHolder to the eight views of its row layout and releases them in unbind.
 * Compared with the book binding, it has no shop-name or go-shop view. Views are found by id under
 * source, type-checked and stored on the holder. unbind nulls them and then drops the holder.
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

public class ShopSearchAdapter$ShopBookViewHolder_ViewBinding<T extends ShopSearchAdapter.ShopBookViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null afterwards means the bindings were cleared.
   */
  protected T target;

  @UiThread
  public ShopSearchAdapter$ShopBookViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from source or the view's
    // class does not match.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuther = Utils.findRequiredViewAsType(source, R.id.tv_auther, "field 'mTvAuther'", TextView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.mTvChargeLine = Utils.findRequiredViewAsType(source, R.id.tv_charge_line, "field 'mTvChargeLine'", TextView.class);
    target.mTvChargeLast = Utils.findRequiredViewAsType(source, R.id.tv_charge_last, "field 'mTvChargeLast'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvName = null;
    target.mTvAuther = null;
    target.mTvCharge = null;
    target.mTvLook = null;
    target.mTvChargeLine = null;
    target.mTvChargeLast = null;
    target.mRlLayout = null;

    // Nulling the holder last makes any later unbind fail at the guard above.
    this.target = null;
  }
}
