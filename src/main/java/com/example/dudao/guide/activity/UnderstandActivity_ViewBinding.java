/*
 * Binds UnderstandActivity's title and pager fields from its layout and sends back-icon taps to
 * the no-argument onViewClicked, which closes the activity. unbind clears both fields, removes the
 * listener and drops the target, and it throws IllegalStateException if run a second time.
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

public class UnderstandActivity_ViewBinding<T extends UnderstandActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public UnderstandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing from source or the view has another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so repeat taps before the listener re-enables itself are dropped.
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.vpContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
