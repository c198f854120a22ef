/*
 * Attaches the activity's view fields to the views found in a root view, and forwards clicks on
 * five of them to onViewClicked. Each of those five is kept in its own field so unbind can detach
 * its listener later. Lookups fail with an exception when a required id is missing from the
 * layout, and the description string names the field or method in that error. unbind releases
 * everything and can run only once per binding.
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

public class SerachSocGroupActivity_ViewBinding<T extends SerachSocGroupActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind call is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131296978;

  private View view2131296576;

  private View view2131297164;

  private View view2131298013;

  private View view2131297058;

  @UiThread
  public SerachSocGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296978 = view;
    // The debouncing listener drops a click that arrives in the same frame as another handled
    // click, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only looked up, not made clickable, so no reference is kept for unbind.
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_bg_serach, "field 'etBgSerach' and method 'onViewClicked'");
    target.etBgSerach = Utils.castView(view, R.id.et_bg_serach, "field 'etBgSerach'", EditText.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_search, "field 'laySearch' and method 'onViewClicked'");
    target.laySearch = Utils.castView(view, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mb, "field 'ivMb' and method 'onViewClicked'");
    target.ivMb = Utils.castView(view, R.id.iv_mb, "field 'ivMb'", ImageView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches and drops each stored listener view, and
   * finally the target. Calling it a second time throws IllegalStateException.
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

    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131298013.setOnClickListener(null);
    view2131298013 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;

    this.target = null;
  }
}
