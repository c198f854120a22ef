/*
 * Binds the title TextView of GoogsSoldOutActivity and forwards debounced clicks on the top-left
 * icon to the no-argument onViewClicked, so the clicked view is discarded. unbind clears the
 * field, the listener and the target, after which another call throws IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class GoogsSoldOutActivity_ViewBinding<T extends GoogsSoldOutActivity> implements Unbinder {
  protected T target;

  /**
   * Top-left icon, kept only so unbind can remove its listener.
   */
  private View view2131297929;

  @UiThread
  public GoogsSoldOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no View, so p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
