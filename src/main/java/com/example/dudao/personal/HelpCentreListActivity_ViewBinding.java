/*
 * Connects HelpCentreListActivity's title text field to its view and forwards back-icon clicks,
 * together with the clicked view, to onViewClicked(View). Calling unbind once clears the field and
 * the listener; calling it again throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class HelpCentreListActivity_ViewBinding<T extends HelpCentreListActivity> implements Unbinder {
  protected T target;

  private View topIvIconLeft;

  @UiThread
  public HelpCentreListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id the activity checks in its switch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;

    // Removing the listener means the icon no longer holds a reference back to the activity.
    topIvIconLeft.setOnClickListener(null);
    topIvIconLeft = null;

    this.target = null;
  }
}
