/*
 * Binds SiteFoodsActivity's title text and recycler layout fields, and sends taps on the top-left
 * icon to its no-argument onViewClicked, which does not receive the tapped view. unbind clears
 * those fields, detaches the listener and drops target, so a second call throws.
 */
package com.example.dudao.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class SiteFoodsActivity_ViewBinding<T extends SiteFoodsActivity> implements Unbinder {
  protected T target;

  private View view2131297929;

  @UiThread
  public SiteFoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.x_recycler_content, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    // Stored only so unbind can remove this listener; the icon itself has no field on the
    // activity.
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
    // Because target is nulled at the end of unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mXrecyclerLayout = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
