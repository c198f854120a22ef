/*
 * Connects AfterSellingActivity's annotated fields and click handler to the views in its layout,
 * and undoes this in unbind. The constructor finds each required view in source and writes it into
 * the target's fields. It also keeps the four clickable views in its own fields so that unbind can
 * detach their listeners. All four listeners call the one onViewClicked(View), which switches on
 * the view id. Each is a DebouncingOnClickListener, which drops a click that follows another too
 * quickly.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;

public class AfterSellingActivity_ViewBinding<T extends AfterSellingActivity> implements Unbinder {
  protected T target;

  private View afterSellingTvConfirmView;

  private View topTvRightView;

  private View topIvIconLeftView;

  private View llMessageView;

  @UiThread
  public AfterSellingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout
    // or has another type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.afterSellingRecycle = Utils.findRequiredViewAsType(source, R.id.after_selling_recycle, "field 'afterSellingRecycle'", XRecyclerView.class);
    // One lookup serves both the field and the listener. The cast is separate so the plain View
    // can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.after_selling_tv_confirm, "field 'afterSellingTvConfirm' and method 'onViewClicked'");
    target.afterSellingTvConfirm = Utils.castView(view, R.id.after_selling_tv_confirm, "field 'afterSellingTvConfirm'", TextView.class);
    afterSellingTvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and ll_message have no fields in the activity; only the listener is attached,
    // and the view is kept here for removal.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields and the listeners below drops the references between the activity and
    // its views once unbinding is done.
    target.topTvTitleMiddle = null;
    target.afterSellingRecycle = null;
    target.afterSellingTvConfirm = null;
    target.topTvRight = null;

    afterSellingTvConfirmView.setOnClickListener(null);
    afterSellingTvConfirmView = null;
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;

    this.target = null;
  }
}
