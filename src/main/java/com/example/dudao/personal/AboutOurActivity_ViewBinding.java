/*
 * Connects AboutOurActivity to its layout. The constructor fills the title and WebView fields by
 * id and routes taps on the left top icon to onViewClicked through a debounced listener. unbind
 * undoes all of this, and it may run only once per binding.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AboutOurActivity_ViewBinding<T extends AboutOurActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the activity's own fields are
   * cleared.
   */
  private View view2131297929;

  @UiThread
  public AboutOurActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.webView = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
