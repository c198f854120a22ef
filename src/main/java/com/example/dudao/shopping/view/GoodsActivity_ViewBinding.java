/*
 * Binds the views of a GoodsActivity layout into the activity's fields and routes clicks on ten of
 * those views to the single target.onViewClicked method. The constructor must run on the UI thread
 * with the inflated layout as source. unbind reverses the binding: it nulls the target's fields,
 * detaches every click listener and drops its own references. Calling unbind a second time throws.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class GoodsActivity_ViewBinding<T extends GoodsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind. A null value is how unbind detects
   * bindings that were already cleared.
   */
  protected T target;

  /**
   * Each private *View field keeps one clickable view so that unbind can remove its listener.
   * There are ten such fields, one per click binding.
   */
  private View topIvIconRightView;

  private View ivSearchView;

  private View ivShowTypeView;

  private View ivTicketView;

  private View ivServiceView;

  private View ivCollectView;

  private View ivLayoutView;

  private View topIvIconRight02View;

  private View tvSortView;

  private View topIvIconLeftView;

  @UiThread
  public GoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which is found, cast into the target field,
    // remembered and then given a listener.
    View view;
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'mTopIvIconRight' and method 'onViewClicked'");
    target.mTopIvIconRight = Utils.castView(view, R.id.top_iv_icon_right, "field 'mTopIvIconRight'", ImageView.class);
    topIvIconRightView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout, pager and coordinator are only assigned to fields and receive no click
    // listener.
    target.mToblayout = Utils.findRequiredViewAsType(source, R.id.toblayout, "field 'mToblayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_type, "field 'mIvShowTye' and method 'onViewClicked'");
    target.mIvShowTye = Utils.castView(view, R.id.iv_show_type, "field 'mIvShowTye'", ImageView.class);
    ivShowTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ticket, "field 'mIvTicket' and method 'onViewClicked'");
    target.mIvTicket = Utils.castView(view, R.id.iv_ticket, "field 'mIvTicket'", ImageView.class);
    ivTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'mIvService' and method 'onViewClicked'");
    target.mIvService = Utils.castView(view, R.id.iv_service, "field 'mIvService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_layout, "field 'mIvLayout' and method 'onViewClicked'");
    target.mIvLayout = Utils.castView(view, R.id.iv_layout, "field 'mIvLayout'", ImageView.class);
    ivLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right02, "field 'mTopIvIconRight02' and method 'onViewClicked'");
    target.mTopIvIconRight02 = Utils.castView(view, R.id.top_iv_icon_right02, "field 'mTopIvIconRight02'", ImageView.class);
    topIvIconRight02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two frames are bound as fields only, with no click handling.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mFrameOther = Utils.findRequiredViewAsType(source, R.id.frame_other, "field 'mFrameOther'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onViewClicked'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left icon is bound for clicks only. No target field receives it, so it is held solely in
    // topIvIconLeftView.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Precondition: call at most once per binding. Every field is nulled, so a second call hits the
   * null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all fifteen view fields on the target, so the activity keeps no references to the
    // views after unbinding.
    target.mTopTvTitleMiddle = null;
    target.mTopIvIconRight = null;
    target.mToblayout = null;
    target.mViewpager = null;
    target.mCoordinator = null;
    target.mIvSearch = null;
    target.mIvShowTye = null;
    target.mIvTicket = null;
    target.mIvService = null;
    target.mIvCollect = null;
    target.mIvLayout = null;
    target.mTopIvIconRight02 = null;
    target.mFrame = null;
    target.mFrameOther = null;
    target.mTvSort = null;

    // Each listener is removed before its reference is dropped. Otherwise a click on a
    // still-attached view would keep calling into the target.
    topIvIconRightView.setOnClickListener(null);
    topIvIconRightView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivShowTypeView.setOnClickListener(null);
    ivShowTypeView = null;
    ivTicketView.setOnClickListener(null);
    ivTicketView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivLayoutView.setOnClickListener(null);
    ivLayoutView = null;
    topIvIconRight02View.setOnClickListener(null);
    topIvIconRight02View = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    // Cleared last, so that the null-target check above marks this binding as finished.
    this.target = null;
  }
}
