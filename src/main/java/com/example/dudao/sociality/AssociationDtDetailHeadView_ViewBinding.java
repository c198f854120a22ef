/*
 * Looks up each widget of an AssociationDtDetailHeadView by resource id inside a source view and
 * stores it in the matching field of the target, and unbind later sets all of those fields back to
 * null. The constructor must run first, because unbind works on the target it saved. A second
 * unbind throws, because the first one clears that saved target. Every lookup is required, so a
 * layout that lacks one of these ids, or holds a different widget type under it, fails in the
 * constructor instead of leaving a null field.
 */
package com.example.dudao.sociality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * The type parameter lets this binding fill a subclass of AssociationDtDetailHeadView, since it
 * only touches fields declared on the base type.
 */
public class AssociationDtDetailHeadView_ViewBinding<T extends AssociationDtDetailHeadView> implements Unbinder {
  /**
   * Holds the object whose fields were filled until unbind runs; a null value marks the bindings
   * as already cleared.
   */
  protected T target;

  /**
   * Must be called on the UI thread, with a source view that already contains the inflated layout.
   */
  @UiThread
  public AssociationDtDetailHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class;
    // the quoted field description is used only in the error message when the view is missing or
    // of the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.avator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'avator'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
    target.imgSoung = Utils.findRequiredViewAsType(source, R.id.img_soung, "field 'imgSoung'", ImageView.class);
    target.relSoung = Utils.findRequiredViewAsType(source, R.id.rel_soung, "field 'relSoung'", RelativeLayout.class);
    target.tvAssName = Utils.findRequiredViewAsType(source, R.id.tv_ass_name, "field 'tvAssName'", TextView.class);
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
    // The field tvBookName is filled from the view with id tv_shop_name, so renaming that id in
    // the layout breaks this lookup and not the one for tv_book_name_note.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvBookName'", TextView.class);
    target.relativeLayoutSoung = Utils.findRequiredViewAsType(source, R.id.relativeLayout_soung, "field 'relativeLayoutSoung'", RelativeLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tv_note_name, "field 'tvNoteName'", TextView.class);
    target.imgBookNote = Utils.findRequiredViewAsType(source, R.id.img_book_note, "field 'imgBookNote'", ImageView.class);
    target.tvBookNameNote = Utils.findRequiredViewAsType(source, R.id.tv_book_name_note, "field 'tvBookNameNote'", TextView.class);
    target.relNote = Utils.findRequiredViewAsType(source, R.id.rel_note, "field 'relNote'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // The three linearLayout* ids are cast to RelativeLayout, so the layout elements behind them
    // must be RelativeLayouts, whatever their ids suggest.
    target.linearLayoutComment = Utils.findRequiredViewAsType(source, R.id.linearLayout_comment, "field 'linearLayoutComment'", RelativeLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.linearLayoutLike = Utils.findRequiredViewAsType(source, R.id.linearLayout_like, "field 'linearLayoutLike'", RelativeLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.linearLayoutAttention = Utils.findRequiredViewAsType(source, R.id.linearLayout_attention, "field 'linearLayoutAttention'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.tvCommTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_comm_total_num, "field 'tvCommTotalNum'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.tvSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_sound_time, "field 'tvSoundTime'", TextView.class);
    target.tvSoundDes = Utils.findRequiredViewAsType(source, R.id.tv_sound_des, "field 'tvSoundDes'", TextView.class);
    target.tvNoteAuthor = Utils.findRequiredViewAsType(source, R.id.tv_note_author, "field 'tvNoteAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: once the target has been cleared below, any further unbind
    // ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the target's references to the views, so the target no longer
    // holds the view hierarchy after unbinding.
    target.title = null;
    target.avator = null;
    target.name = null;
    target.tvDelete = null;
    target.relativeLayout1 = null;
    target.webview = null;
    target.relContent = null;
    target.imgSoung = null;
    target.relSoung = null;
    target.tvAssName = null;
    target.imgBook = null;
    target.tvBookName = null;
    target.relativeLayoutSoung = null;
    target.tvNote = null;
    target.tvNoteName = null;
    target.imgBookNote = null;
    target.tvBookNameNote = null;
    target.relNote = null;
    target.tv1 = null;
    target.tvTime = null;
    target.img1 = null;
    target.img2 = null;
    target.tvCommentNum = null;
    target.linearLayoutComment = null;
    target.tvLikeNum = null;
    target.linearLayoutLike = null;
    target.img3 = null;
    target.tvAttentionNum = null;
    target.linearLayoutAttention = null;
    target.relativeLayout2 = null;
    target.tvCommTotalNum = null;
    target.layout = null;
    target.tvPlay = null;
    target.tvSoundTime = null;
    target.tvSoundDes = null;
    target.tvNoteAuthor = null;

    // Clearing the saved target last is what makes the null check above fire on a repeated call.
    this.target = null;
  }
}
