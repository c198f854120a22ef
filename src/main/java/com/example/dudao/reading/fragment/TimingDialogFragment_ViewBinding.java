/*
 * Connects TimingDialogFragment's annotated fields and its click handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each required view by id
 * and writes it into the target's fields. For the seven clickable views it installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and it keeps those seven views in
 * private fields only so unbind can detach their listeners. unbind clears the target's fields,
 * detaches the listeners and finally drops target, so a second call fails.
 */
package com.example.dudao.reading.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.wheelview.WheelView;

public class TimingDialogFragment_ViewBinding<T extends TimingDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131296998;

  private View view2131297678;

  private View view2131297279;

  private View view2131297313;

  private View view2131297278;

  private View view2131297314;

  private View view2131298068;

  /**
   * Must run on the UI thread. Every id looked up here is required, so a layout missing any of
   * them makes ButterKnife throw instead of leaving a field null.
   */
  @UiThread
  public TimingDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivChooseIcon = Utils.findRequiredViewAsType(source, R.id.iv_choose_icon, "field 'ivChooseIcon'", ImageView.class);
    target.ivFiveMin = Utils.findRequiredViewAsType(source, R.id.iv_five_min, "field 'ivFiveMin'", ImageView.class);
    target.ivTenMin = Utils.findRequiredViewAsType(source, R.id.iv_ten_min, "field 'ivTenMin'", ImageView.class);
    target.ivFifteenMin = Utils.findRequiredViewAsType(source, R.id.iv_fifteen_min, "field 'ivFifteenMin'", ImageView.class);
    target.ivThirtyMin = Utils.findRequiredViewAsType(source, R.id.iv_thirty_min, "field 'ivThirtyMin'", ImageView.class);
    // tv_custom_time is both a bound field and a click target, so it is found once, cast to
    // ImageView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_custom_time, "field 'tvCustomTime' and method 'onViewClicked'");
    target.tvCustomTime = Utils.castView(view, R.id.tv_custom_time, "field 'tvCustomTime'", ImageView.class);
    view2131298068 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two wheels and the label are only bound as fields; no listeners are attached to them
    // here.
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", WheelView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.sec = Utils.findRequiredViewAsType(source, R.id.sec, "field 'sec'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_nothing, "method 'onViewClicked'");
    view2131297678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five_min, "method 'onViewClicked'");
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_min, "method 'onViewClicked'");
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fifteen_min, "method 'onViewClicked'");
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thirty_min, "method 'onViewClicked'");
    view2131297314 = view;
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
    // target is set to null only at the end, so this check turns a repeated unbind into an
    // IllegalStateException rather than a null dereference on the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChooseIcon = null;
    target.ivFiveMin = null;
    target.ivTenMin = null;
    target.ivFifteenMin = null;
    target.ivThirtyMin = null;
    target.tvCustomTime = null;
    target.min = null;
    target.tvChooseTime = null;
    target.sec = null;

    // Each listener is detached before its field is nulled, so the views no longer call into the
    // fragment after unbinding.
    view2131298068.setOnClickListener(null);
    view2131298068 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;

    this.target = null;
  }
}
