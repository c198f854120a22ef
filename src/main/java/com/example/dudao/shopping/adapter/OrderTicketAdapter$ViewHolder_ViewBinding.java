/*
 * Wires the seven view fields of an OrderTicketAdapter.ViewHolder to the matching child views of
 * one item view, and later clears them. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType, which fails at once if a view is missing or has the wrong type.
 * unbind nulls the same fields and the stored holder, so each binding can be cleared only once.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class OrderTicketAdapter$ViewHolder_ViewBinding<T extends OrderTicketAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public OrderTicketAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTicketShop = Utils.findRequiredViewAsType(source, R.id.tv_ticket_shop, "field 'mTvTicketShop'", TextView.class);
    target.mIvTicketType = Utils.findRequiredViewAsType(source, R.id.iv_ticket_type, "field 'mIvTicketType'", ImageView.class);
    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'mTvStyle'", TextView.class);
    target.mTvUseFor = Utils.findRequiredViewAsType(source, R.id.tv_use_for, "field 'mTvUseFor'", TextView.class);
    target.mTvUseSort = Utils.findRequiredViewAsType(source, R.id.tv_use_sort, "field 'mTvUseSort'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding ends here with an exception rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTicketShop = null;
    target.mIvTicketType = null;
    target.mTvStyle = null;
    target.mTvUseFor = null;
    target.mTvUseSort = null;
    target.mTvEndTime = null;
    target.mCheckBox = null;

    this.target = null;
  }
}
