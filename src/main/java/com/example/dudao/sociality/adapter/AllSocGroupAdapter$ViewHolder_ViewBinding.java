/*
 * Binds the six views of one AllSocGroupAdapter.ViewHolder from an inflated row and later releases
 * them. The constructor finds each view by its layout id and writes it straight into the holder's
 * package-visible fields. unbind reverses that and may run only once, after which this binder
 * holds no holder.
 */
package com.example.dudao.sociality.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AllSocGroupAdapter$ViewHolder_ViewBinding<T extends AllSocGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSocGroupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used only in that error message.
    target.layGroup = Utils.findRequiredViewAsType(source, R.id.lay_group, "field 'layGroup'", LinearLayout.class);
    target.imgTx = Utils.findRequiredViewAsType(source, R.id.img_tx, "field 'imgTx'", ImageView.class);
    target.imgTjgz = Utils.findRequiredViewAsType(source, R.id.img_tjgz, "field 'imgTjgz'", ImageView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTx'", TextView.class);
    target.tvZtNum = Utils.findRequiredViewAsType(source, R.id.tv_zt_num, "field 'tvZtNum'", TextView.class);
    target.tvHtNum = Utils.findRequiredViewAsType(source, R.id.tv_ht_num, "field 'tvHtNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layGroup = null;
    target.imgTx = null;
    target.imgTjgz = null;
    target.tvTx = null;
    target.tvZtNum = null;
    target.tvHtNum = null;

    this.target = null;
  }
}
