/*
 * Connects the nine view fields of an AuthorExchangeAdapter.ViewHolder to its item view by id: the
 * row container, title, author avatar and name, optional picture, content, time, and the two count
 * labels. Construction fails if any id is missing or has the wrong type. unbind clears the fields
 * and the target, so it may run only once per binding.
 */
package com.example.dudao.author.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AuthorExchangeAdapter$ViewHolder_ViewBinding<T extends AuthorExchangeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorExchangeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field names in quotes appear only in the failure message for a missing or mistyped view.
    target.layExchange = Utils.findRequiredViewAsType(source, R.id.lay_exchange, "field 'layExchange'", LinearLayout.class);
    target.tvExchangeTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_exchange_title_item, "field 'tvExchangeTitleItem'", TextView.class);
    target.authorImg = Utils.findRequiredViewAsType(source, R.id.author_img, "field 'authorImg'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    // imgExchange is the view the adapter hides when an entry has no picture.
    target.imgExchange = Utils.findRequiredViewAsType(source, R.id.img_exchange, "field 'imgExchange'", ImageView.class);
    target.tvExchangeContent = Utils.findRequiredViewAsType(source, R.id.tv_exchange_content, "field 'tvExchangeContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layExchange = null;
    target.tvExchangeTitleItem = null;
    target.authorImg = null;
    target.authorName = null;
    target.imgExchange = null;
    target.tvExchangeContent = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.tvAttentionNum = null;

    // Dropping the target last releases the holder and trips the guard on any later call.
    this.target = null;
  }
}
