/*
 * Wires and clears the eight view fields of a comment row holder: head image, name, content, date,
 * delete label, like button, like count and reply count. The constructor looks each one up by id
 * in source, checking its type, and stores it on the target. unbind nulls every field and drops
 * the target, so it must follow construction and can run only once.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the view is absent or of
    // another class.
    target.itemIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_head_icon, "field 'itemIvHeadIcon'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemTvDelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'itemTvDelete'", TextView.class);
    target.itemRbLike = Utils.findRequiredViewAsType(source, R.id.item_rb_like, "field 'itemRbLike'", RadioButton.class);
    target.itemTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_tv_like_num, "field 'itemTvLikeNum'", TextView.class);
    target.itemTvReplyNum = Utils.findRequiredViewAsType(source, R.id.item_tv_reply_num, "field 'itemTvReplyNum'", TextView.class);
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
    target.itemRbLike = null;
    target.itemTvLikeNum = null;
    target.itemTvReplyNum = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
