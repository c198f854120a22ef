/*
 * Wires the share popup's layout to SharePopwindow. The constructor finds each required view in
 * the inflated layout, stores the platform text view into mTvPlatform, and attaches a debouncing
 * click listener to seven views, each forwarding to onViewClicked. Every view is kept in a field
 * so unbind can later detach its listener. unbind clears the target's field, each listener and
 * each reference, and may run only once.
 */
package com.example.dudao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class SharePopwindow_ViewBinding<T extends SharePopwindow> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  protected T target;

  /**
   * The view fields exist only so unbind can remove each listener.
   */
  private View view2131298259;

  private View view2131298400;

  private View view2131298401;

  private View view2131298278;

  private View view2131298286;

  private View view2131298402;

  private View view2131297512;

  @UiThread
  public SharePopwindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so every id here
    // must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_platform, "field 'mTvPlatform' and method 'onViewClicked'");
    // castView checks that the view is a TextView before it is assigned to the popup's field.
    target.mTvPlatform = Utils.castView(view, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
    view2131298259 = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a fast
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no matching field are looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    view2131298400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wefriend, "method 'onViewClicked'");
    view2131298401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    view2131298278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qzone, "method 'onViewClicked'");
    view2131298286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "method 'onViewClicked'");
    view2131298402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_cancel, "method 'onViewClicked'");
    view2131297512 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field and the listeners drops the references that tie the views to the popup.
    target.mTvPlatform = null;

    view2131298259.setOnClickListener(null);
    view2131298259 = null;
    view2131298400.setOnClickListener(null);
    view2131298400 = null;
    view2131298401.setOnClickListener(null);
    view2131298401 = null;
    view2131298278.setOnClickListener(null);
    view2131298278 = null;
    view2131298286.setOnClickListener(null);
    view2131298286 = null;
    view2131298402.setOnClickListener(null);
    view2131298402 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;

    this.target = null;
  }
}
