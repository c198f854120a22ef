/*
 * Wires a GuidesActivity's pager and start button to their views and sends debounced start-button
 * clicks to the activity's onViewClicked. unbind undoes this: it clears both fields, removes the
 * click listener and forgets the target. The constructor must run on the UI thread against the
 * inflated view tree. unbind may be called once only.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class GuidesActivity_ViewBinding<T extends GuidesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept as a separate reference so that unbind can still remove the click listener after the
   * activity's guidesStart field has been cleared.
   */
  private View guidesStartView;

  @UiThread
  public GuidesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guidesPager = Utils.findRequiredViewAsType(source, R.id.guides_pager, "field 'guidesPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.guides_start, "field 'guidesStart' and method 'onViewClicked'");
    target.guidesStart = Utils.castView(view, R.id.guides_start, "field 'guidesStart'", TextView.class);
    guidesStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of touching views that are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guidesPager = null;
    target.guidesStart = null;

    guidesStartView.setOnClickListener(null);
    guidesStartView = null;

    this.target = null;
  }
}
