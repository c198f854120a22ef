/*
 * Wires a GetTicketActivity to its layout: it assigns the iv_logo and iv_oupon image views to the
 * target's fields and sends clicks on iv_back and bt_get to the target's onViewClicked(View)
 * through debouncing listeners. It keeps the target and both clickable views so unbind() can clear
 * the fields and detach the listeners; unbind() may be called only once.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class GetTicketActivity_ViewBinding<T extends GetTicketActivity> implements Unbinder {
  /**
   * A non-null value means the bindings are still live, and unbind() sets it to null.
   */
  protected T target;

  private View view2131296978;

  private View view2131296392;

  @UiThread
  public GetTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvOupon = Utils.findRequiredViewAsType(source, R.id.iv_oupon, "field 'mIvOupon'", ImageView.class);
    // Both clickable views get listeners but no fields, so the target's switch on view id picks
    // the action.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get, "method 'onViewClicked'");
    view2131296392 = view;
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
    // A repeated unbind() stops here instead of calling setOnClickListener on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mIvOupon = null;

    // Listeners are removed before the references are dropped, so a cleared activity can no longer
    // receive clicks.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;

    this.target = null;
  }
}
