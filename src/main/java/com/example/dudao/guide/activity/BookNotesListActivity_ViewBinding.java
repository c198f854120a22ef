/*
 * Looks up the book notes screen's views inside a root view, stores them in the activity's fields,
 * and sends clicks from five of them to the activity's single onViewClicked handler, which tells
 * them apart by the clicked view. The constructor must run on the UI thread after the layout
 * exists. unbind undoes all of it and may be called only once. The five private View fields keep
 * the click-bound views so unbind can detach their listeners.
 */
package com.example.dudao.guide.activity;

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

/**
 * Generic over T so that a subclass of the activity can be bound with the same fields.
 */
public class BookNotesListActivity_ViewBinding<T extends BookNotesListActivity> implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a second call.
   */
  protected T target;

  private View view2131297936;

  private View view2131298073;

  private View view2131297015;

  private View view2131297929;

  private View view2131297016;

  @UiThread
  public BookNotesListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description text, if the id is absent, so a layout
    // missing this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler need only the typed lookup, which checks the found view's
    // class against the field type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookPress = Utils.findRequiredViewAsType(source, R.id.tv_book_press, "field 'tvBookPress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131298073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_book_info, "field 'ivEditBookInfo' and method 'onViewClicked'");
    target.ivEditBookInfo = Utils.castView(view, R.id.iv_edit_book_info, "field 'ivEditBookInfo'", ImageView.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound for clicks only: no activity field receives this view, so only the private field below
    // keeps it.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_notes_idata, "method 'onViewClicked'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected while the activity object still lives.
    target.topTvRight = null;
    target.topTvTitleMiddle = null;
    target.ivBookImg = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookPress = null;
    target.tvDelete = null;
    target.xRecyclerContentLayout = null;
    target.ivEditBookInfo = null;

    // Listeners are removed because each one captures the target and would keep the activity
    // reachable from the views.
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131298073.setOnClickListener(null);
    view2131298073 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;

    // Cleared last, marking the binding as spent.
    this.target = null;
  }
}
