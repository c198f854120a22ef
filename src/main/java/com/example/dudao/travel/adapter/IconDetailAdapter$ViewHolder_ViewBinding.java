package com.example.dudao.travel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * Binds the four row views of an IconDetailAdapter.ViewHolder by id when constructed and nulls
 * them on unbind, after which this binding cannot be unbound again.
 */
public class IconDetailAdapter$ViewHolder_ViewBinding<T extends IconDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IconDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails if its id is missing from source or has a different view type;
    // mIvPicture must be an ImageView and the rest TextViews.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvSort = null;
    target.mTvTimes = null;
    target.mTvNum = null;

    this.target = null;
  }
}
