/*
 * Connects HomeFragment to its layout. The constructor looks up five views into the fragment's
 * fields and gives eight entry views a debounced click listener that calls onViewClicked, keeping
 * each of those views in a field. unbind reverses this: it nulls the fragment's fields, removes
 * each listener and drops the stored views. Calling unbind a second time throws.
 */
package com.example.dudao.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;

/**
 * Holds the target and each clicked view so that unbind can detach the listeners set here.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Each view field below keeps one clickable view found in the constructor, so unbind can clear
   * its listener.
   */
  private View view2131296748;

  private View view2131297304;

  private View view2131297290;

  private View view2131296750;

  private View view2131297310;

  private View view2131296749;

  private View view2131297320;

  private View view2131296747;

  /**
   * Runs on the UI thread. A required id missing from source makes the lookup throw, and the
   * string names the field or method in the error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mTopParent = Utils.findRequiredViewAsType(source, R.id.top_rl_parents, "field 'mTopParent'", Toolbar.class);
    target.llTopTab = Utils.findRequiredViewAsType(source, R.id.ll_top_tab, "field 'llTopTab'", LinearLayout.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_bookstore, "method 'onViewClicked'");
    view2131296748 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern repeats for each remaining id. All of them route to onViewClicked, which
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_reading_book, "method 'onViewClicked'");
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_make_friends, "method 'onViewClicked'");
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_travel, "method 'onViewClicked'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star_author, "method 'onViewClicked'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_sociality, "method 'onViewClicked'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_walk_road, "method 'onViewClicked'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_author, "method 'onViewClicked'");
    view2131296747 = view;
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
    // The target is checked first and nulled last, so a second unbind fails at once instead of
    // touching views that were already dropped. Subclasses that override this must call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBar = null;
    target.mTopParent = null;
    target.llTopTab = null;
    target.mXrecyclerLayout = null;
    target.mRefreshLayout = null;

    // Each listener is removed before its view is dropped, so the view no longer holds a path to
    // the fragment.
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
