/*
 * Assigns the five views of a LearnCommentListDetailAdapter row to its ViewHolder fields by id,
 * and later clears them. Each lookup is required, so a layout without one of the ids fails while
 * the holder is built. unbind nulls the fields and drops target, which makes a second unbind throw
 * IllegalStateException.
 */
package com.example.dudao.author.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class LearnCommentListDetailAdapter$ViewHolder_ViewBinding<T extends LearnCommentListDetailAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and null after unbind; the null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public LearnCommentListDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with the quoted field name in the message.
    target.itemIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_head_icon, "field 'itemIvHeadIcon'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemTvDelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'itemTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvHeadIcon = null;
    target.itemTvName = null;
    target.itemTvContent = null;
    target.itemTvDate = null;
    target.itemTvDelete = null;

    // Last step of unbind; the check on this field is how repeated calls are detected.
    this.target = null;
  }
}
