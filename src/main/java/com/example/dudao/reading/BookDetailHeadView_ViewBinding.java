/*
 * Wires a BookDetailHeadView to its layout: ten views are looked up by id and stored in the
 * target's fields, and six views get click listeners that all forward to target.onViewClicked. The
 * binding keeps its own references to the clickable views so unbind can detach their listeners.
 * unbind then nulls the target's fields and its own target, after which a second unbind throws
 * IllegalStateException. Every lookup is required, so a layout lacking any of these ids, or
 * holding one with the wrong view type, fails when the binding is built.
 */
package com.example.dudao.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class BookDetailHeadView_ViewBinding<T extends BookDetailHeadView> implements Unbinder {
  protected T target;

  /**
   * These six fields exist only so unbind can find the clickable views again; two of them, the
   * back arrow and comment button, have no field on the target.
   */
  private View headTvAuthorView;

  private View headTvBookDescView;

  private View headTvChapterView;

  private View headTvStateView;

  private View headIvToLeftView;

  private View headTvEditCommentView;

  @UiThread
  public BookDetailHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headIvBookImg = Utils.findRequiredViewAsType(source, R.id.head_iv_book_img, "field 'headIvBookImg'", ImageView.class);
    target.headTvBookName = Utils.findRequiredViewAsType(source, R.id.head_tv_book_name, "field 'headTvBookName'", TextView.class);
    target.headTvBookClassify = Utils.findRequiredViewAsType(source, R.id.head_tv_book_classify, "field 'headTvBookClassify'", TextView.class);
    // Views that are both fields and click targets are found untyped first, cast separately, and
    // only then given a listener, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.head_tv_author, "field 'headTvAuthor' and method 'onViewClicked'");
    target.headTvAuthor = Utils.castView(view, R.id.head_tv_author, "field 'headTvAuthor'", TextView.class);
    headTvAuthorView = view;
    // DebouncingOnClickListener filters clicks that arrive before an earlier click has been
    // handled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTvWordsReadNum = Utils.findRequiredViewAsType(source, R.id.head_tv_words_read_num, "field 'headTvWordsReadNum'", TextView.class);
    target.headTvFreePrice = Utils.findRequiredViewAsType(source, R.id.head_tv_free_price, "field 'headTvFreePrice'", TextView.class);
    target.headTvBookPrice = Utils.findRequiredViewAsType(source, R.id.head_tv_book_price, "field 'headTvBookPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_tv_book_desc, "field 'headTvBookDesc' and method 'onViewClicked'");
    target.headTvBookDesc = Utils.castView(view, R.id.head_tv_book_desc, "field 'headTvBookDesc'", TextView.class);
    headTvBookDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_tv_chapter, "field 'headTvChapter' and method 'onViewClicked'");
    target.headTvChapter = Utils.castView(view, R.id.head_tv_chapter, "field 'headTvChapter'", TextView.class);
    headTvChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_tv_state, "field 'headTvState' and method 'onViewClicked'");
    target.headTvState = Utils.castView(view, R.id.head_tv_state, "field 'headTvState'", TextView.class);
    headTvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow and comment button are needed only for clicks, so they are found without a
    // type cast and never stored on the target.
    view = Utils.findRequiredView(source, R.id.head_iv_to_left, "method 'onViewClicked'");
    headIvToLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_tv_edit_comment, "method 'onViewClicked'");
    headTvEditCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headIvBookImg = null;
    target.headTvBookName = null;
    target.headTvBookClassify = null;
    target.headTvAuthor = null;
    target.headTvWordsReadNum = null;
    target.headTvFreePrice = null;
    target.headTvBookPrice = null;
    target.headTvBookDesc = null;
    target.headTvChapter = null;
    target.headTvState = null;

    // Listeners are removed from the views before the references are dropped, so the views no
    // longer hold anonymous listeners that point back at target.
    headTvAuthorView.setOnClickListener(null);
    headTvAuthorView = null;
    headTvBookDescView.setOnClickListener(null);
    headTvBookDescView = null;
    headTvChapterView.setOnClickListener(null);
    headTvChapterView = null;
    headTvStateView.setOnClickListener(null);
    headTvStateView = null;
    headIvToLeftView.setOnClickListener(null);
    headIvToLeftView = null;
    headTvEditCommentView.setOnClickListener(null);
    headTvEditCommentView = null;

    this.target = null;
  }
}
