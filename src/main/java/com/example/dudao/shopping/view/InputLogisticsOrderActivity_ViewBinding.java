/*
 * Binds the six text and input views of InputLogisticsOrderActivity. It routes debounced clicks on
 * the top-left icon, the confirm text and the message row to the one onViewClicked(View), which
 * switches on the view id. Each click source is kept in its own field so unbind can detach it.
 * unbind nulls the activity fields, removes the three listeners and drops the target, so it can
 * run only once per binding.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class InputLogisticsOrderActivity_ViewBinding<T extends InputLogisticsOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Top-left icon; the next two fields hold the confirm button and message row. All three are kept
   * only so their listeners can be removed.
   */
  private View view2131297929;

  private View view2131296847;

  private View view2131297293;

  @UiThread
  public InputLogisticsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if an id is missing or has an unexpected type, and the string names the
    // field in that error.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.inputLogisticsTvName = Utils.findRequiredViewAsType(source, R.id.input_logistics_tv_name, "field 'inputLogisticsTvName'", TextView.class);
    target.inputLogisticsTvMobile = Utils.findRequiredViewAsType(source, R.id.input_logistics_tv_mobile, "field 'inputLogisticsTvMobile'", TextView.class);
    target.inputLogisticsTvAddress = Utils.findRequiredViewAsType(source, R.id.input_logistics_tv_address, "field 'inputLogisticsTvAddress'", TextView.class);
    target.inputLogisticsEtCompany = Utils.findRequiredViewAsType(source, R.id.input_logistics_et_company, "field 'inputLogisticsEtCompany'", EditText.class);
    target.inputLogisticsEtOrderNo = Utils.findRequiredViewAsType(source, R.id.input_logistics_et_order_no, "field 'inputLogisticsEtOrderNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_logistics_tv_confirm, "method 'onViewClicked'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    view2131297293 = view;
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
    // A binding whose target is already null has been unbound before, and unbinding again is
    // rejected.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.inputLogisticsTvName = null;
    target.inputLogisticsTvMobile = null;
    target.inputLogisticsTvAddress = null;
    target.inputLogisticsEtCompany = null;
    target.inputLogisticsEtOrderNo = null;

    // Removing the listeners releases the anonymous listener objects that capture target.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;

    this.target = null;
  }
}
