/*
 * Looks up the eight views of a LearnCommentListAdapter row by id, stores them in its ViewHolder,
 * and later clears them. The constructor must run before any field is read. unbind nulls all eight
 * fields and its own target, so it can succeed only once and throws IllegalStateException on a
 * second call.
 */
package com.example.dudao.author.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class LearnCommentListAdapter$ViewHolder_ViewBinding<T extends LearnCommentListAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null doubles as the already-unbound marker.
   */
  protected T target;

  @UiThread
  public LearnCommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the required lookup fail, naming the quoted field,
    // instead of leaving a null field.
    target.itemIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_head_icon, "field 'itemIvHeadIcon'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemTvDelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'itemTvDelete'", TextView.class);
    // itemRbLike is looked up as a RadioButton, so the row layout must declare this id as a
    // RadioButton or a subclass of it.
    target.itemRbLike = Utils.findRequiredViewAsType(source, R.id.item_rb_like, "field 'itemRbLike'", RadioButton.class);
    target.itemTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_tv_like_num, "field 'itemTvLikeNum'", TextView.class);
    target.itemTvReplyNum = Utils.findRequiredViewAsType(source, R.id.item_tv_reply_num, "field 'itemTvReplyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight fields assigned in the constructor are cleared here.
    target.itemIvHeadIcon = null;
    target.itemTvName = null;
    target.itemTvContent = null;
    target.itemTvDate = null;
    target.itemTvDelete = null;
    target.itemRbLike = null;
    target.itemTvLikeNum = null;
    target.itemTvReplyNum = null;

    // Clearing target is what makes any later unbind throw.
    this.target = null;
  }
}
