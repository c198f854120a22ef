/*
 * Connects BooksDetailActivity's title text and list layout to its layout views, and sends the
 * back icon's clicks to onViewClicked(). That method takes no arguments, so the clicked view is
 * not passed on. The icon is kept in this class only so that unbind can remove its listener.
 * unbind clears both activity fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class BooksDetailActivity_ViewBinding<T extends BooksDetailActivity> implements Unbinder {
  protected T target;

  private View topIvIconLeftView;

  @UiThread
  public BooksDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    // The back icon has no activity field; only its click listener is set up here.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mXrecyclerLayout = null;

    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
