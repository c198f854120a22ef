/*
 * Looks up a MyPublishActivity's layout views by id and stores them in the activity's fields, and
 * sends clicks on the left top icon to onViewClicked. A missing view, or one of the wrong type,
 * makes the constructor fail. unbind clears those fields and the listener, and throws if it is
 * called again.
 */
package com.example.dudao.personal;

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

public class MyPublishActivity_ViewBinding<T extends MyPublishActivity> implements Unbinder {
  protected T target;

  private View view2131297929;

  @UiThread
  public MyPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    // This view is stored on target as an ImageView and also gets the click listener, so it is
    // found once here and then cast.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.topIvIconLeft = null;
    target.mXrecyclerLayout = null;

    // Removing the listener drops the anonymous listener's hold on target, so the icon no longer
    // keeps the activity reachable after unbinding.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
