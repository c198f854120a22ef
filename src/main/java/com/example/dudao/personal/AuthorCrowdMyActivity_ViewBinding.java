/*
 * Connects AuthorCrowdMyActivity's annotated fields to views found in the given source view, and
 * routes clicks on the back icon to onViewClicked. The constructor fills three fields and sets one
 * listener. unbind reverses this by clearing the fields, removing the listener and dropping the
 * target, so it may run only once.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class AuthorCrowdMyActivity_ViewBinding<T extends AuthorCrowdMyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon view so that unbind can remove its listener.
   */
  private View view2131297929;

  @UiThread
  public AuthorCrowdMyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, instead of
    // leaving the field null.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.relNoCrowd = Utils.findRequiredViewAsType(source, R.id.rl_zj_zw, "field 'relNoCrowd'", RelativeLayout.class);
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
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;
    target.relNoCrowd = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
