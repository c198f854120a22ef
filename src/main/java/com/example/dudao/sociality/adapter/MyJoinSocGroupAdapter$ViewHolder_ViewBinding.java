/*
 * Looks up the three views of a joined-group row inside the given item view and stores them in the
 * holder's fields, then nulls them on unbind. The constructor must run before unbind, and unbind
 * works only once.
 */
package com.example.dudao.sociality.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class MyJoinSocGroupAdapter$ViewHolder_ViewBinding<T extends MyJoinSocGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyJoinSocGroupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or names a view of another class, so a
    // layout without one of these ids fails here.
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    target.joinGroupLayout = Utils.findRequiredViewAsType(source, R.id.join_group_layout, "field 'joinGroupLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGroup = null;
    target.tvGroupTitle = null;
    target.joinGroupLayout = null;

    this.target = null;
  }
}
