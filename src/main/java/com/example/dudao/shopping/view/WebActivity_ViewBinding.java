/*
 * Connects WebActivity's WebView, state controller and title text to its views and routes
 * back-icon clicks to onViewClicked. Every lookup is required, so a missing view or a view of the
 * wrong type fails at bind time. unbind nulls the fields and detaches the listener, and a second
 * call throws.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.example.dudao.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-icon view only so unbind can clear its click listener.
   */
  private View view2131297929;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Bound for its click only; the activity has no field for this icon.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    // The debouncing listener ignores rapid repeat taps on the back icon.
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
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.contentLayout = null;
    target.topTvTitleMiddle = null;

    // Clearing the listener breaks the view's reference back to the activity.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
