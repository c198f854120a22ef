/*
 * Wires the eight view fields of a comment-list row holder to views looked up by id in the row,
 * and clears them again on unbind. The constructor is marked for the UI thread and takes the row
 * view as source. Each findRequiredViewAsType call throws when the id is absent or the view is not
 * of the requested class, naming the field in its message. unbind works once; a second call finds
 * target null and throws.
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

public class QuestionCommentListAdapter$ViewHolder_ViewBinding<T extends QuestionCommentListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null so the binding no longer
   * references the row, and that null also marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public QuestionCommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
    // Because target is nulled at the end of this method, this check turns a repeated unbind into
    // an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvHeadIcon = null;
    target.itemTvName = null;
    target.itemTvContent = null;
    target.itemTvDate = null;
    target.itemTvDelete = null;
    target.itemRbLike = null;
    target.itemTvLikeNum = null;
    target.itemTvReplyNum = null;

    this.target = null;
  }
}
