/*
 * Links the five view fields of a reply-list row holder to views looked up by id in the row, and
 * nulls them on unbind. Each lookup throws when the id is absent or the view is not of the
 * requested class, naming the field in the error. The constructor is marked for the UI thread.
 * unbind works once and throws if the holder was already cleared.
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

public class QuestionCommentListDetailAdapter$ViewHolder_ViewBinding<T extends QuestionCommentListDetailAdapter.ViewHolder> implements Unbinder {
  /**
   * unbind sets this to null, and that null serves as its already-unbound marker.
   */
  protected T target;

  @UiThread
  public QuestionCommentListDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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

    this.target = null;
  }
}
