/*
 * Connects a DesignViewHolder to the nine views of its row layout and later clears them. It
 * follows the same steps as the book binding but without the mTvAuther view. The constructor looks
 * up each view by id under source and assigns it to the holder. unbind nulls those fields and then
 * the holder reference.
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

public class ShopSearchAdapter$DesignViewHolder_ViewBinding<T extends ShopSearchAdapter.DesignViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public ShopSearchAdapter$DesignViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw an exception naming the
    // field. All nine views must be present in the layout passed as source.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvGoShop = Utils.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'mTvGoShop'", TextView.class);
    target.mTvChargeLine = Utils.findRequiredViewAsType(source, R.id.tv_charge_line, "field 'mTvChargeLine'", TextView.class);
    target.mTvChargeLast = Utils.findRequiredViewAsType(source, R.id.tv_charge_last, "field 'mTvChargeLast'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind. The second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvName = null;
    target.mTvCharge = null;
    target.mTvLook = null;
    target.mTvShopName = null;
    target.mTvGoShop = null;
    target.mTvChargeLine = null;
    target.mTvChargeLast = null;
    target.mRlLayout = null;

    // Cleared last, after the holder's fields, so the guard above sees the bindings as gone.
    this.target = null;
  }
}
