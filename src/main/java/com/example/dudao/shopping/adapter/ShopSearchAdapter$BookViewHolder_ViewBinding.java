/*
 * Connects a BookViewHolder to the views of its row layout and lets them go again. The constructor
 * finds each of the ten views under source by resource id, checks its type and stores it in the
 * holder field of the same name. unbind sets those same fields back to null and then drops the
 * holder, so one instance binds once and clears once.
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

public class ShopSearchAdapter$BookViewHolder_ViewBinding<T extends ShopSearchAdapter.BookViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It stays non-null until unbind, and unbind uses null here
   * to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread because it reads the view tree under source. The holder's fields must be
   * package-visible so this class can assign them directly.
   */
  @UiThread
  public ShopSearchAdapter$BookViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with that id, or if
    // the view is of another type. So the layout must hold all ten views.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuther = Utils.findRequiredViewAsType(source, R.id.tv_auther, "field 'mTvAuther'", TextView.class);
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
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvName = null;
    target.mTvAuther = null;
    target.mTvCharge = null;
    target.mTvLook = null;
    target.mTvShopName = null;
    target.mTvGoShop = null;
    target.mTvChargeLine = null;
    target.mTvChargeLast = null;
    target.mRlLayout = null;

    // Dropping the holder lets the guard above catch any later call.
    this.target = null;
  }
}
