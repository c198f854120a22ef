/*
 * Binds BookDetailActivity's fields to layout views and routes clicks on five views to its single
 * onViewClicked, which must tell them apart by view id. Three of the clickable views are also
 * stored on the target. The buy button and the left top icon are only wired for clicks and have no
 * target field. Each clickable view is kept in a field here so unbind can clear its listener.
 * unbind nulls the target's five view fields and those listeners, then the target itself, and
 * calling it twice throws.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296372;

  private View view2131296374;

  private View view2131297930;

  private View view2131296373;

  private View view2131297929;

  @UiThread
  public BookDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The recycler layout and the title are looked up only as fields and get no click listener.
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_detail_tv_add_to_bookshelf, "field 'bookDetailTvAddToBookshelf' and method 'onViewClicked'");
    target.bookDetailTvAddToBookshelf = Utils.castView(view, R.id.book_detail_tv_add_to_bookshelf, "field 'bookDetailTvAddToBookshelf'", TextView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_detail_tv_to_read, "field 'bookDetailTvToRead' and method 'onViewClicked'");
    target.bookDetailTvToRead = Utils.castView(view, R.id.book_detail_tv_to_read, "field 'bookDetailTvToRead'", TextView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'mShareIcon' and method 'onViewClicked'");
    target.mShareIcon = Utils.castView(view, R.id.top_iv_icon_right, "field 'mShareIcon'", ImageView.class);
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here. The activity has no field for this view, so this object's
    // field is the sole reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.book_detail_tv_buy, "method 'onViewClicked'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A second unbind call fails here, since the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerContentLayout = null;
    target.topTvTitleMiddle = null;
    target.bookDetailTvAddToBookshelf = null;
    target.bookDetailTvToRead = null;
    target.mShareIcon = null;

    // Each listener is removed before its field is nulled, so no view keeps calling onViewClicked
    // on the target after unbind.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
