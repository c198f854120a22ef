/*
 * Binds the views of a MyReadActivity to its fields and sends clicks on the top-left icon to the
 * activity's onViewClicked. The constructor fills three fields and one listener from the source
 * view, and unbind clears them again, so the activity must not use those fields after unbind.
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

public class MyReadActivity_ViewBinding<T extends MyReadActivity> implements Unbinder {
  protected T target;

  private View view2131297929;

  @UiThread
  public MyReadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    // findRequiredView throws if the layout has no top_iv_icon_left, so every layout bound here
    // must contain that view.
    view2131297929 = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
    view2131297929.setOnClickListener(new DebouncingOnClickListener() {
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
    // The first unbind sets target to null at its end, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.mXrecyclerLayout = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
