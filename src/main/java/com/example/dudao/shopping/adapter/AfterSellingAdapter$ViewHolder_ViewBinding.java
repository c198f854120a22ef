/*
 * Binds the icon, log text, remarks and two line views of an after-sales log row to
 * AfterSellingAdapter.ViewHolder. unbind nulls those five fields and the holder reference.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AfterSellingAdapter$ViewHolder_ViewBinding<T extends AfterSellingAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind.
   */
  protected T target;

  @UiThread
  public AfterSellingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist under the given id and be a TextView, or binding fails with a message
    // naming the field.
    target.itemAfterSellingTvIcon = Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_icon, "field 'itemAfterSellingTvIcon'", TextView.class);
    target.itemAfterSellingTvLogs = Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_logs, "field 'itemAfterSellingTvLogs'", TextView.class);
    target.itemAfterSellingTvRemarks = Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_remarks, "field 'itemAfterSellingTvRemarks'", TextView.class);
    target.itemAfterSellingTvLine = Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_line, "field 'itemAfterSellingTvLine'", TextView.class);
    target.itemAfterSellingTvLine1 = Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_line1, "field 'itemAfterSellingTvLine1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAfterSellingTvIcon = null;
    target.itemAfterSellingTvLogs = null;
    target.itemAfterSellingTvRemarks = null;
    target.itemAfterSellingTvLine = null;
    target.itemAfterSellingTvLine1 = null;

    this.target = null;
  }
}
