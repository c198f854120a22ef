/*
 * Binds AuthorCrowdLbActivity's title text and recycler content layout from the source view and
 * sends back-icon clicks to the activity's onViewClicked. The back icon has no field in the
 * activity, so only this binding holds it. unbind detaches that listener and clears both fields,
 * and a second unbind throws.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class AuthorCrowdLbActivity_ViewBinding<T extends AuthorCrowdLbActivity> implements Unbinder {
  protected T target;

  private View view2131297929;

  @UiThread
  public AuthorCrowdLbActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    // Found without a cast because only its click listener is needed, not a field in the activity.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
