/*
 * Connects a LineChangeActivity to the views of an already inflated layout and clears that
 * connection again. The constructor looks up each required view by id, casts it and stores it in
 * the target's fields, and sends clicks on the top-left icon through a debouncing listener to
 * onViewClicked. unbind nulls every field and removes the listener, and it may run only once per
 * binding.
 */
package com.example.dudao.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class LineChangeActivity_ViewBinding<T extends LineChangeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after the target's own field has been
   * nulled.
   */
  private View topIvIconLeftView;

  @UiThread
  public LineChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout, so
    // a missing view fails here instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'mTopIvIconLeft' and method 'onViewClicked'");
    target.mTopIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'mTopIvIconLeft'", ImageView.class);
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mTopIvIconRight = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right, "field 'mTopIvIconRight'", ImageView.class);
    target.mTopTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'mTopTvRight'", TextView.class);
    target.mTopLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'mTopLlParents'", LinearLayout.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopIvIconLeft = null;
    target.mTopTvTitleMiddle = null;
    target.mTopIvIconRight = null;
    target.mTopTvRight = null;
    target.mTopLlParents = null;
    target.mXrecyclerLayout = null;

    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
