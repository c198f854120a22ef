/*
 * Connects an UnderStandEbookNotesActivity to its layout. The constructor fills the activity's
 * five view fields by id and routes taps on the left, right and second right top icons to
 * onViewClicked(View) through debouncing listeners. The left icon has only a listener, so only
 * this class holds it. unbind nulls the fields, detaches all three listeners and clears the
 * target, and calling it twice throws IllegalStateException.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class UnderStandEbookNotesActivity_ViewBinding<T extends UnderStandEbookNotesActivity> implements Unbinder {
  protected T target;

  private View topIvIconRightView;

  private View topIvIconRight02View;

  private View topIvIconLeftView;

  @UiThread
  public UnderStandEbookNotesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another class.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'topIvIconRight' and method 'onViewClicked'");
    target.topIvIconRight = Utils.castView(view, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    topIvIconRightView = view;
    // Debounced, so repeat taps are dropped until the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right02, "field 'topIvIconRight02' and method 'onViewClicked'");
    target.topIvIconRight02 = Utils.castView(view, R.id.top_iv_icon_right02, "field 'topIvIconRight02'", ImageView.class);
    topIvIconRight02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemTvLineContent = Utils.findRequiredViewAsType(source, R.id.item_tv_line_content, "field 'itemTvLineContent'", TextView.class);
    target.etNotesContent = Utils.findRequiredViewAsType(source, R.id.et_notes_content, "field 'etNotesContent'", EditText.class);
    // There is no activity field for the back icon; the view is kept in topIvIconLeftView only to
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconRight = null;
    target.topIvIconRight02 = null;
    target.itemTvLineContent = null;
    target.etNotesContent = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // classes.
    topIvIconRightView.setOnClickListener(null);
    topIvIconRightView = null;
    topIvIconRight02View.setOnClickListener(null);
    topIvIconRight02View = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    // Cleared last, so a second unbind fails the check above.
    this.target = null;
  }
}
