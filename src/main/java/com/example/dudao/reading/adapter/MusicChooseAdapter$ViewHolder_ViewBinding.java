/*
 * Connects a MusicChooseAdapter.ViewHolder's five view fields to the views with matching ids in a
 * row, and releases them later. The constructor fills every field from the source view. unbind
 * nulls the fields and drops the held target, so each binding can be unbound once.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class MusicChooseAdapter$ViewHolder_ViewBinding<T extends MusicChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MusicChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name goes into that error message.
    target.ivChooseIcon = Utils.findRequiredViewAsType(source, R.id.iv_choose_icon, "field 'ivChooseIcon'", ImageView.class);
    target.ivPauseIcon = Utils.findRequiredViewAsType(source, R.id.iv_pause_icon, "field 'ivPauseIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBtStr = Utils.findRequiredViewAsType(source, R.id.tv_bt_str, "field 'tvBtStr'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChooseIcon = null;
    target.ivPauseIcon = null;
    target.tvName = null;
    target.tvBtStr = null;
    target.llButton = null;

    // With target cleared, the null check at the top of unbind makes a second call throw instead
    // of clearing again.
    this.target = null;
  }
}
