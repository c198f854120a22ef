/*
 * Binds GiftBookActivity's four view fields from its layout and sends clicks on the left top text
 * to the activity's onViewClicked. unbind nulls the fields, detaches that one listener and may be
 * called only once.
 */
package com.example.dudao.sociality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class GiftBookActivity_ViewBinding<T extends GiftBookActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left text view only so unbind can remove its click listener.
   */
  private View view2131297935;

  @UiThread
  public GiftBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topIvIconLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Fetched untyped, cast for the topTvLeft field, then given the debouncing listener, because
    // the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.top_tv_left, "field 'topTvLeft' and method 'onViewClicked'");
    target.topTvLeft = Utils.castView(view, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topIvIconLeft = null;
    target.topTvTitleMiddle = null;
    target.topTvLeft = null;
    target.xRecyclerContentLayout = null;

    view2131297935.setOnClickListener(null);
    view2131297935 = null;

    this.target = null;
  }
}
