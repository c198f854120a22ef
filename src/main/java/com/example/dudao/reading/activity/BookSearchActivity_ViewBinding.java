/*
 * Connects BookSearchActivity's annotated view fields to the views inside source and sends clicks
 * from three of them to the activity's onViewClicked. The constructor looks up each view by id,
 * casts it to the field's type and stores it on target. For each clickable view it also keeps its
 * own reference, so unbind can detach the listener later. unbind may run only once after
 * construction: it nulls the target's fields, removes the three click listeners and drops target,
 * and a second call throws.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class BookSearchActivity_ViewBinding<T extends BookSearchActivity> implements Unbinder {
  protected T target;

  private View ivSearchHistoryDeleteView;

  private View topIvIconLeftView;

  private View topTvRightView;

  @UiThread
  public BookSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBgSerach = Utils.findRequiredViewAsType(source, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    target.tvSearchHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_history_title, "field 'tvSearchHistoryTitle'", TextView.class);
    // findRequiredView throws if the id is absent from source. The description string names both
    // the field and the handler, so the failure message points at this binding.
    view = Utils.findRequiredView(source, R.id.iv_search_history_delete, "field 'ivSearchHistoryDelete' and method 'onViewClicked'");
    target.ivSearchHistoryDelete = Utils.castView(view, R.id.iv_search_history_delete, "field 'ivSearchHistoryDelete'", ImageView.class);
    ivSearchHistoryDeleteView = view;
    // Clicks pass through a debouncing listener, which filters out rapid repeat clicks before
    // forwarding the clicked view. All three views share onViewClicked, so the activity has to
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slvSearchHistoryData = Utils.findRequiredViewAsType(source, R.id.slv_search_history_data, "field 'slvSearchHistoryData'", ScrollView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.tvSerachContent = Utils.findRequiredViewAsType(source, R.id.tv_serach_content, "field 'tvSerachContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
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
    // Checking target first turns a repeated unbind into an IllegalStateException instead of a
    // NullPointerException on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBgSerach = null;
    target.tvSearchHistoryTitle = null;
    target.ivSearchHistoryDelete = null;
    target.topIvIconLeft = null;
    target.slvSearchHistoryData = null;
    target.xRecyclerContentLayout = null;
    target.tvSerachContent = null;
    target.topTvRight = null;

    // Listeners are removed through the saved view references, because the matching fields on
    // target were set to null just above.
    ivSearchHistoryDeleteView.setOnClickListener(null);
    ivSearchHistoryDeleteView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;

    this.target = null;
  }
}
