package com.example.dudao.travel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * Binds a GiftDetailAdapter.ViewHolder's two text fields to views in a row by id and clears them
 * again on unbind; the binding must be constructed before unbind is called.
 */
public class GiftDetailAdapter$ViewHolder_ViewBinding<T extends GiftDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiftDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or is not a TextView.
    target.mTvPacesNum = Utils.findRequiredViewAsType(source, R.id.tv_paces_num, "field 'mTvPacesNum'", TextView.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPacesNum = null;
    target.mTvTimes = null;

    this.target = null;
  }
}
