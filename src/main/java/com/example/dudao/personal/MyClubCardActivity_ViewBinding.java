/*
 * Connects MyClubCardActivity's annotated fields and click method to views found under the given
 * root view, and undoes this on unbind. The constructor looks up the title text and the list
 * layout and routes taps on the back icon through a debouncing listener to onViewClicked; unbind
 * clears the fields, removes that listener and drops target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class MyClubCardActivity_ViewBinding<T extends MyClubCardActivity> implements Unbinder {
  protected T target;

  private View topIvIconLeftView;

  @UiThread
  public MyClubCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.mXrecyclerLayout = null;

    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
