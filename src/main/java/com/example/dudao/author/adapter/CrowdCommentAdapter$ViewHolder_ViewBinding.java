/*
 * Fills each view field of a CrowdCommentAdapter.ViewHolder from its row view, and clears those
 * fields again on unbind. The constructor looks up eight children by resource id and casts each
 * one to the field's widget type. unbind nulls the same fields and then the stored holder, so a
 * binding can be released only once.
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

public class CrowdCommentAdapter$ViewHolder_ViewBinding<T extends CrowdCommentAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder whose fields are written. unbind sets it to null, which marks the binding
   * as released.
   */
  protected T target;

  @UiThread
  public CrowdCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if source lacks the id or the view
    // there has another type. The layout must therefore contain every id below with the matching
    // widget.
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
    // A second unbind finds target already null and throws instead of silently doing nothing.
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
