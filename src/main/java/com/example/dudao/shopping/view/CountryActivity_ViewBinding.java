/*
 * Connects CountryActivity's annotated fields and its click handler to views in the inflated
 * layout, and releases them again. The constructor looks up the title TextView and the
 * XRecyclerContentLayout by id, stores them in the target, and wires the back icon to
 * onViewClicked. unbind clears those fields and the listener and may run only once.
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

public class CountryActivity_ViewBinding<T extends CountryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131297929;

  @UiThread
  public CountryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the layout lacks the id or the view has a different type.
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.x_recycler_content, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a quick double
    // tap calls finish through onViewClicked only once.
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mXrecyclerLayout = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
