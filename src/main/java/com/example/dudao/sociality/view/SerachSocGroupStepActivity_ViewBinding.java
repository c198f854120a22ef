/*
 * Binds the search activity's views and routes clicks to its onViewClicked. The constructor looks
 * up each view in the given source and fails if a required view is missing. Five of the views also
 * get a click listener, and their references are kept so unbind can remove those listeners. unbind
 * clears all the target's fields and listeners and can run only once.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

/**
 * The five *ClickView fields exist only so unbind can detach the listeners set here.
 */
public class SerachSocGroupStepActivity_ViewBinding<T extends SerachSocGroupStepActivity> implements Unbinder {
  protected T target;

  private View ivBackClickView;

  private View etBgSerachClickView;

  private View laySearchClickView;

  private View tvCancelClickView;

  private View ivMbClickView;

  @UiThread
  public SerachSocGroupStepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_bg_serach, "field 'etBgSerach' and method 'onViewClicked'");
    target.etBgSerach = Utils.castView(view, R.id.et_bg_serach, "field 'etBgSerach'", EditText.class);
    etBgSerachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_search, "field 'laySearch' and method 'onViewClicked'");
    target.laySearch = Utils.castView(view, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    laySearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mb, "field 'ivMb' and method 'onViewClicked'");
    target.ivMb = Utils.castView(view, R.id.iv_mb, "field 'ivMb'", ImageView.class);
    ivMbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relNoGroup = Utils.findRequiredViewAsType(source, R.id.rel_no_group, "field 'relNoGroup'", RelativeLayout.class);
  }

  /**
   * A second call throws, because target is set to null at the end of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.imgSearch = null;
    target.etBgSerach = null;
    target.laySearch = null;
    target.tvCancel = null;
    target.layHeader = null;
    target.xRecyclerContentLayout = null;
    target.ivMb = null;
    target.relNoGroup = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    etBgSerachClickView.setOnClickListener(null);
    etBgSerachClickView = null;
    laySearchClickView.setOnClickListener(null);
    laySearchClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    ivMbClickView.setOnClickListener(null);
    ivMbClickView = null;

    this.target = null;
  }
}
