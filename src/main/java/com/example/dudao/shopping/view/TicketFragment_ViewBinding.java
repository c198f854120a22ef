/*
 * Binds TicketFragment's list layout and confirm button, routing button clicks to onViewClicked,
 * and undoes both in unbind. The button view is kept in its own field so unbind can detach the
 * click listener after the fragment's fields are cleared.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class TicketFragment_ViewBinding<T extends TicketFragment> implements Unbinder {
  protected T target;

  private View tvTicketSureView;

  @UiThread
  public TicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    // One lookup serves both the field and the click handler, and it throws if the id is missing
    // from the layout.
    View view = Utils.findRequiredView(source, R.id.tv_ticket_sure, "field 'mTvTicketSure' and method 'onViewClicked'");
    target.mTvTicketSure = Utils.castView(view, R.id.tv_ticket_sure, "field 'mTvTicketSure'", TextView.class);
    tvTicketSureView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap cannot post the event or finish the activity twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXrecyclerLayout = null;
    target.mTvTicketSure = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    tvTicketSureView.setOnClickListener(null);
    tvTicketSureView = null;

    this.target = null;
  }
}
