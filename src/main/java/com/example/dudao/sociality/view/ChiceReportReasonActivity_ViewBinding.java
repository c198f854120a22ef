/*
 * Binds ChiceReportReasonActivity's annotated fields to views found in the given root view and
 * sends clicks on three of them to onViewClicked. The constructor does all lookups and listener
 * setup at once. unbind nulls the fields, removes the listeners and clears the target, so it can
 * run only once.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.MyListView;

public class ChiceReportReasonActivity_ViewBinding<T extends ChiceReportReasonActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131297929;

  private View view2131298301;

  private View view2131298350;

  @UiThread
  public ChiceReportReasonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw when an id is absent or has another type, so layout
    // mismatches fail at binding time.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lv_reason, "field 'lvReason'", MyListView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repor_guidelines, "field 'tvReporGuidelines' and method 'onViewClicked'");
    target.tvReporGuidelines = Utils.castView(view, R.id.tv_repor_guidelines, "field 'tvReporGuidelines'", TextView.class);
    view2131298301 = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summite, "field 'tvSummite' and method 'onViewClicked'");
    target.tvSummite = Utils.castView(view, R.id.tv_summite, "field 'tvSummite'", TextView.class);
    view2131298350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets a click listener but no field.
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
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.lvReason = null;
    target.etDescription = null;
    target.tvNum = null;
    target.tvReporGuidelines = null;
    target.tvSummite = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131298350.setOnClickListener(null);
    view2131298350 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
