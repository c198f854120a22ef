/*
 * Binds BookShelfActivity's view fields to the layout in source and sends clicks from seven views
 * to the activity's single onViewClicked handler. Seven views are stored as fields on the
 * activity, and three of those also get click listeners. Four more views, the back icon, search
 * row, shop link and history icon, are looked up only to attach a listener, so this object holds
 * the only references to them. Every clickable view is kept in a field here so unbind can detach
 * its listener. unbind may run only once.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class BookShelfActivity_ViewBinding<T extends BookShelfActivity> implements Unbinder {
  protected T target;

  private View topTvRightView;

  private View btRemoveBookShelfView;

  private View btReadingOffLineView;

  private View topIvIconLeftView;

  private View llSearchParentsView;

  private View tvBookShopView;

  private View ivReadingHistoryView;

  @UiThread
  public BookShelfActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. Its value is copied into the matching View field
    // before the next lookup overwrites it.
    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    // The debouncing listener drops rapid repeat clicks, then hands the clicked view to
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_remove_book_shelf, "field 'btRemoveBookShelf' and method 'onViewClicked'");
    target.btRemoveBookShelf = Utils.castView(view, R.id.bt_remove_book_shelf, "field 'btRemoveBookShelf'", Button.class);
    btRemoveBookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseLine = Utils.findRequiredViewAsType(source, R.id.tv_base_line, "field 'tvBaseLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_reading_off_line, "field 'btReadingOffLine' and method 'onViewClicked'");
    target.btReadingOffLine = Utils.castView(view, R.id.bt_reading_off_line, "field 'btReadingOffLine'", Button.class);
    btReadingOffLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    // This view has no field on the activity, so the description string names only the method.
    // topIvIconLeftView is the reference unbind later uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_parents, "method 'onViewClicked'");
    llSearchParentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_shop, "method 'onViewClicked'");
    tvBookShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reading_history, "method 'onViewClicked'");
    ivReadingHistoryView = view;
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
    // A second unbind fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.etSearch = null;
    target.btRemoveBookShelf = null;
    target.tvBaseLine = null;
    target.btReadingOffLine = null;
    target.xRecyclerContentLayout = null;

    // All seven listeners are cleared, including those of the four views the activity never
    // stored, so none of them forwards clicks to the activity after unbinding.
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    btRemoveBookShelfView.setOnClickListener(null);
    btRemoveBookShelfView = null;
    btReadingOffLineView.setOnClickListener(null);
    btReadingOffLineView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    llSearchParentsView.setOnClickListener(null);
    llSearchParentsView = null;
    tvBookShopView.setOnClickListener(null);
    tvBookShopView = null;
    ivReadingHistoryView.setOnClickListener(null);
    ivReadingHistoryView = null;

    // Clearing target last is what makes any further unbind call hit the exception above.
    this.target = null;
  }
}
