/*
 * Butter Knife binding for the publish screen. The constructor looks up each view in source,
 * assigns it to the target's fields, and sends clicks from the four clickable views to
 * onViewClicked through DebouncingOnClickListener. unbind reverses this by clearing the fields,
 * detaching the listeners and dropping the target, and it can succeed only once.
 */
package com.example.dudao.sociality.view;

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
import com.example.dudao.widget.JsWebView;

public class CommunityArticlePublishActivity_ViewBinding<T extends CommunityArticlePublishActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the four clickable views so unbind can detach their listeners. rel_photo and rel_camera
   * have no field on the target, so these are the only references to them.
   */
  private View view2131297935;

  private View view2131297936;

  private View view2131297621;

  private View view2131297592;

  @UiThread
  public CommunityArticlePublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or has the wrong view type. The quoted field name is used in
    // that error message.
    target.topIvIconLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Views that are both fields and click targets are fetched untyped first, then cast, so the
    // same reference can get the listener.
    view = Utils.findRequiredView(source, R.id.top_tv_left, "field 'topTvLeft' and method 'onViewClicked'");
    target.topTvLeft = Utils.castView(view, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    view2131297935 = view;
    // Butter Knife's debouncing listener ignores a further click until the main thread re-enables
    // clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", JsWebView.class);
    // Bound only for clicks, so only the listener is attached and no target field is set.
    view = Utils.findRequiredView(source, R.id.rel_photo, "method 'onViewClicked'");
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_camera, "method 'onViewClicked'");
    view2131297592 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so it no longer holds the view tree.
    target.topIvIconLeft = null;
    target.topTvTitleMiddle = null;
    target.topTvLeft = null;
    target.topTvRight = null;
    target.etTitle = null;
    target.editor = null;

    // Each listener is removed before its reference is dropped, so the view stops calling back
    // into the target.
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;

    this.target = null;
  }
}
