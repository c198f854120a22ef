/*
 * Connects a BookStoreActivity to its layout: the constructor looks up the required views inside
 * source, stores them in the target's fields, and sends clicks on four views to
 * target.onViewClicked through debouncing listeners. It keeps its own references to those clicked
 * views so unbind can remove their listeners, then clears the target's fields and its own target;
 * a second unbind throws because target is already null.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class BookStoreActivity_ViewBinding<T extends BookStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View topIvIconRightView;

  private View imgBgSerachView;

  private View topIvIconLeftView;

  private View tvSerachContentView;

  @UiThread
  public BookStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    View view;
    // findRequiredView throws when the id is absent from source, using the description to name the
    // field and method.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'topIvIconRight' and method 'onViewClicked'");
    target.topIvIconRight = Utils.castView(view, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    topIvIconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bg_serach, "field 'imgBgSerach' and method 'onViewClicked'");
    target.imgBgSerach = Utils.castView(view, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    imgBgSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left icon and the search text get click handlers only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_serach_content, "method 'onViewClicked'");
    tvSerachContentView = view;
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
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerContentLayout = null;
    target.topIvIconRight = null;
    target.imgBgSerach = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    topIvIconRightView.setOnClickListener(null);
    topIvIconRightView = null;
    imgBgSerachView.setOnClickListener(null);
    imgBgSerachView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    tvSerachContentView.setOnClickListener(null);
    tvSerachContentView = null;

    this.target = null;
  }
}
