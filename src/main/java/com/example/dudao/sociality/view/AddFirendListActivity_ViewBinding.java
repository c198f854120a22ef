/*
 * Binds AddFirendListActivity's title text view and recycler layout from an inflated layout, and
 * forwards back-icon clicks to onViewClicked through a debouncing listener; unbind clears both
 * fields and the listener, and can run only once.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class AddFirendListActivity_ViewBinding<T extends AddFirendListActivity> implements Unbinder {
  protected T target;

  private View view2131297929;

  @UiThread
  public AddFirendListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvLeft = Utils.findRequiredViewAsType(source, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    // Kept only so unbind can detach the back icon's listener.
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
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvLeft = null;
    target.xRecyclerContentLayout = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
