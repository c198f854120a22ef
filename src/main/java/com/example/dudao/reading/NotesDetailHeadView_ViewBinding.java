/*
 * Butter Knife binding for NotesDetailHeadView. The constructor assigns the fifteen bound view
 * fields. For the like icon, delete text and player area, it also keeps the view and installs a
 * debouncing click listener that calls target.onViewClicked. unbind nulls all fields, then removes
 * those three listeners and drops the view references, and finally clears target.
 */
package com.example.dudao.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class NotesDetailHeadView_ViewBinding<T extends NotesDetailHeadView> implements Unbinder {
  protected T target;

  /**
   * These three references exist so unbind can detach the click listeners it installed.
   */
  private View ivLikeIconView;

  private View tvDeleteView;

  private View clPlayPlayerView;

  @UiThread
  public NotesDetailHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNoteType = Utils.findRequiredViewAsType(source, R.id.tv_note_type, "field 'tvNoteType'", TextView.class);
    target.tvVisibleMine = Utils.findRequiredViewAsType(source, R.id.tv_visible_mine, "field 'tvVisibleMine'", TextView.class);
    target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvNoteContent'", TextView.class);
    target.tvLineContent = Utils.findRequiredViewAsType(source, R.id.tv_line_content, "field 'tvLineContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Clickable views are found and cast in two steps, because the untyped view is also needed for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_like_icon, "field 'ivLikeIcon' and method 'onViewClicked'");
    target.ivLikeIcon = Utils.castView(view, R.id.iv_like_icon, "field 'ivLikeIcon'", ImageView.class);
    ivLikeIconView = view;
    // The Butter Knife debouncing listener lets rapid repeated taps trigger onViewClicked once
    // instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvCommetnCount = Utils.findRequiredViewAsType(source, R.id.tv_commetn_count, "field 'tvCommetnCount'", TextView.class);
    target.tvPlayStr = Utils.findRequiredViewAsType(source, R.id.tv_play_str, "field 'tvPlayStr'", TextView.class);
    target.tvVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'tvVoiceLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_play_player, "field 'clPlayPlayer' and method 'onViewClicked'");
    target.clPlayPlayer = Utils.castView(view, R.id.cl_play_player, "field 'clPlayPlayer'", ConstraintLayout.class);
    clPlayPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvNoteType = null;
    target.tvVisibleMine = null;
    target.tvNoteContent = null;
    target.tvLineContent = null;
    target.tvDate = null;
    target.ivLikeIcon = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.tvCommetnCount = null;
    target.tvPlayStr = null;
    target.tvVoiceLength = null;
    target.tvDelete = null;
    target.clPlayPlayer = null;

    // Listeners are removed before the references are nulled; the reverse order would dereference
    // null.
    ivLikeIconView.setOnClickListener(null);
    ivLikeIconView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    clPlayPlayerView.setOnClickListener(null);
    clPlayPlayerView = null;

    // Clearing target last means a second unbind throws on the check at the top.
    this.target = null;
  }
}
