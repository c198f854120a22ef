/*
 * Connects a ShopDesignViewHolder to the seven views of its row layout and releases them in
 * unbind. It is the smallest set of the four: no author, shop-name or go-shop view. The
 * constructor assigns each view found by id; unbind nulls them and the holder.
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

public class ShopSearchAdapter$ShopDesignViewHolder_ViewBinding<T extends ShopSearchAdapter.ShopDesignViewHolder> implements Unbinder {
  /**
   * Non-null until unbind. Null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ShopSearchAdapter$ShopDesignViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, when source lacks the id or the view has another class. All seven
    // views are required.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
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
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvName = null;
    target.mTvCharge = null;
    target.mTvLook = null;
    target.mTvChargeLine = null;
    target.mTvChargeLast = null;
    target.mRlLayout = null;

    this.target = null;
  }
}
