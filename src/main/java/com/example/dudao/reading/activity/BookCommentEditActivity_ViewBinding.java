/*
 * Connects BookCommentEditActivity's annotated fields to views in its layout and sends clicks on
 * the two top-bar text views to its onViewClicked. The constructor fills the target's fields. The
 * two clickable views are also kept in this object's own fields so unbind can detach their
 * listeners. After unbind, the target no longer holds the views and the views no longer call into
 * the target.
 */
package com.example.dudao.reading.activity;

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

public class BookCommentEditActivity_ViewBinding<T extends BookCommentEditActivity> implements Unbinder {
  protected T target;

  private View view2131297936;

  private View view2131297935;

  @UiThread
  public BookCommentEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // findRequiredView fails with the quoted description if the layout lacks this id. The view is
    // then cast to TextView for the field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topIvIconLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_tv_left, "field 'topTvLeft' and method 'onViewClicked'");
    target.topTvLeft = Utils.castView(view, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentEtInput = Utils.findRequiredViewAsType(source, R.id.comment_et_input, "field 'commentEtInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.topIvIconLeft = null;
    target.topTvLeft = null;
    target.commentEtInput = null;

    // Clearing the listeners drops the views' references to the target, so neither side keeps the
    // other alive after unbind.
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;

    this.target = null;
  }
}
