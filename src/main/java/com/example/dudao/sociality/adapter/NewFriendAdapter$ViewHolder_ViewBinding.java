/*
 * Finds the five views of a friend-request row in the given item view and assigns them to the
 * holder's fields, then nulls them on unbind so the holder no longer keeps those views.
 * Construction must come first, and a second unbind throws because target is already null.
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

public class NewFriendAdapter$ViewHolder_ViewBinding<T extends NewFriendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewFriendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or names a view of another class, so a
    // layout lacking one of these ids fails here rather than at first use.
    target.imgFriendPhoto = Utils.findRequiredViewAsType(source, R.id.img_friend_photo, "field 'imgFriendPhoto'", ImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
    target.tvJieshou = Utils.findRequiredViewAsType(source, R.id.tv_jieshou, "field 'tvJieshou'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.rel01 = Utils.findRequiredViewAsType(source, R.id.rel01, "field 'rel01'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgFriendPhoto = null;
    target.tvFriendName = null;
    target.tvJieshou = null;
    target.layout3 = null;
    target.rel01 = null;

    this.target = null;
  }
}
