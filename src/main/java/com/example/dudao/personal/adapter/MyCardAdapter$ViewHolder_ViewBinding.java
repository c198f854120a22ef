/*
 * Connects a MyCardAdapter.ViewHolder to its item view. The constructor looks up each of the five
 * views by id in source and stores it in the matching holder field. unbind() nulls those fields
 * and the target reference, so the holder no longer keeps the views.
 */
package com.example.dudao.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class MyCardAdapter$ViewHolder_ViewBinding<T extends MyCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with the id or the view is not of the
    // given class; the quoted text names the field in that failure.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind(), so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv = null;
    target.iv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.relLayout = null;

    this.target = null;
  }
}
