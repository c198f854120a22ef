/*
 * Binds the content text, the clickable row layout and the picture of an address selection row to
 * AddressSelectAdapter.ViewHolder. unbind clears those three fields and the holder reference.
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

public class AddressSelectAdapter$ViewHolder_ViewBinding<T extends AddressSelectAdapter.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public AddressSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at binding time if the id is missing or the view has a different type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mRlLayout = null;
    target.mIvPic = null;

    this.target = null;
  }
}
