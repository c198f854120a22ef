/*
 * Connects a ChapterReadingNotesAdapter.ViewHolder to the nine views of a note row: avatar,
 * nickname, note type, text content, like icon and count, comment count, the player container and
 * the voice length text. The constructor assigns each holder field by id, and unbind sets them
 * back to null and drops target, so a second unbind throws.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ChapterReadingNotesAdapter$ViewHolder_ViewBinding<T extends ChapterReadingNotesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChapterReadingNotesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when source lacks the id or
    // the view has a different class, so a layout missing any of these ids fails here at holder
    // creation.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvNotesType = Utils.findRequiredViewAsType(source, R.id.tv_notes_type, "field 'tvNotesType'", TextView.class);
    target.tvNotesContent = Utils.findRequiredViewAsType(source, R.id.tv_notes_content, "field 'tvNotesContent'", TextView.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_icon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.clPlayPlayer = Utils.findRequiredViewAsType(source, R.id.cl_play_player, "field 'clPlayPlayer'", ConstraintLayout.class);
    target.tvVoiveLength = Utils.findRequiredViewAsType(source, R.id.tv_voive_length, "field 'tvVoiveLength'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImg = null;
    target.tvShopName = null;
    target.tvNotesType = null;
    target.tvNotesContent = null;
    target.ivLikeIcon = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.clPlayPlayer = null;
    target.tvVoiveLength = null;

    this.target = null;
  }
}
