/*
 * Connects TownActivity's title text and recycler layout to its views and sends clicks on the back
 * icon to onViewClicked, which finishes the screen. unbind clears them and throws if called twice.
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

public class TownActivity_ViewBinding<T extends TownActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can remove its listener.
   */
  private View view2131297929;

  @UiThread
  public TownActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.x_recycler_content, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    // The back icon gets only a click listener and no field; the string names the method in the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mXrecyclerLayout = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
