/*
 * Connects a BuyBookChapterListActivity to its layout. The constructor finds the title, chapter
 * list, confirm and count views in the given root and stores them in the activity's fields. Clicks
 * on the confirm text and the top-left icon go to the activity's onViewClicked. The two clickable
 * views are kept so unbind can detach their listeners; unbind may run once per binding.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;

public class BuyBookChapterListActivity_ViewBinding<T extends BuyBookChapterListActivity> implements Unbinder {
  protected T target;

  private View tvConfirmView;

  private View topIvIconLeftView;

  @UiThread
  public BuyBookChapterListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xrecycleChapterIndex = Utils.findRequiredViewAsType(source, R.id.xrecycle_chapter_index, "field 'xrecycleChapterIndex'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChooseCount = Utils.findRequiredViewAsType(source, R.id.tv_choose_count, "field 'tvChooseCount'", TextView.class);
    // The left icon is bound only for its click; no activity field receives it, so this binding's
    // reference is the only one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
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
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.xrecycleChapterIndex = null;
    target.tvConfirm = null;
    target.tvChooseCount = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
