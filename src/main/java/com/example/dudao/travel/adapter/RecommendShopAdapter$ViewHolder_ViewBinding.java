/*
 * Binds the three views of a RecommendShopAdapter row to the holder's fields and releases them
 * again. The constructor looks each view up by id in the row's root view and casts it, and
 * unbind() then clears those fields and its own target, so it can run once per binding.
 */
package com.example.dudao.travel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class RecommendShopAdapter$ViewHolder_ViewBinding<T extends RecommendShopAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; it is set to null by unbind(), which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public RecommendShopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent or the view has another type, and
    // it names the field in the message.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mTvShopName = null;
    target.mIvPicture = null;

    this.target = null;
  }
}
