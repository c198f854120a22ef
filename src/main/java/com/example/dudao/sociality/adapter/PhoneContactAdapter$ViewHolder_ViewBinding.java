/*
 * Resolves the eight views of a phone-contact row from the item view into the holder's fields and
 * nulls them all on unbind. These are the divider image, the photo, the name, the three state
 * labels and two layouts. Each instance binds once and unbinds once; a second unbind throws.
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

public class PhoneContactAdapter$ViewHolder_ViewBinding<T extends PhoneContactAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneContactAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent; an id missing from source, or a view of another class, throws
    // right away and leaves the construction unfinished.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.imgFriendPhoto = Utils.findRequiredViewAsType(source, R.id.img_friend_photo, "field 'imgFriendPhoto'", ImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
    target.tvYfs = Utils.findRequiredViewAsType(source, R.id.tv_yfs, "field 'tvYfs'", TextView.class);
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
    target.tvYq = Utils.findRequiredViewAsType(source, R.id.tv_yq, "field 'tvYq'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.rel01 = Utils.findRequiredViewAsType(source, R.id.rel01, "field 'rel01'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets the check and the clearing act on the same
    // reference before the field itself is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.line = null;
    target.imgFriendPhoto = null;
    target.tvFriendName = null;
    target.tvYfs = null;
    target.tvTj = null;
    target.tvYq = null;
    target.layout3 = null;
    target.rel01 = null;

    this.target = null;
  }
}
