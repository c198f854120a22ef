/*
 * Connects a ChapterVoiceListAdapter.ViewHolder to the eleven views of a voice row: the reader's
 * avatar, name and date, the play icon and its state-or-duration text, and icon-plus-count pairs
 * for listens, likes and comments. The constructor fills each holder field from source by id, and
 * unbind nulls them all and drops target, so each binding supports one unbind; a repeat call
 * throws IllegalStateException.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ChapterVoiceListAdapter$ViewHolder_ViewBinding<T extends ChapterVoiceListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChapterVoiceListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw with the quoted
    // field name in its message, so holder creation fails instead of leaving a field null.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.tvItemStateOrTime = Utils.findRequiredViewAsType(source, R.id.tv_item_state_or_time, "field 'tvItemStateOrTime'", TextView.class);
    target.ivListenNumIcon = Utils.findRequiredViewAsType(source, R.id.iv_listen_num_icon, "field 'ivListenNumIcon'", ImageView.class);
    target.tvListenNum = Utils.findRequiredViewAsType(source, R.id.tv_listen_num, "field 'tvListenNum'", TextView.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_icon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'ivCommentIcon'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImg = null;
    target.tvUsername = null;
    target.tvDate = null;
    target.ivPlayIcon = null;
    target.tvItemStateOrTime = null;
    target.ivListenNumIcon = null;
    target.tvListenNum = null;
    target.ivLikeIcon = null;
    target.tvLikeNum = null;
    target.ivCommentIcon = null;
    target.tvCommentNum = null;

    this.target = null;
  }
}
