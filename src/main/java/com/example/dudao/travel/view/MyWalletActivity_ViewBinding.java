/*
 * Binds the MyWalletActivity views by id and wires their click handling. The constructor finds
 * each required view in the source and assigns it to the activity's fields. It routes clicks on
 * the two header icons to onViewClicked through DebouncingOnClickListener. unbind reverses this by
 * clearing the fields and the listeners, and it may run only once.
 */
package com.example.dudao.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Left icon, kept so that its listener can be removed in unbind.
   */
  private View view2131297929;

  private View view2131297930;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    // The right icon is both a field and a click source, so it is found once as a plain View,
    // kept, and then cast for the field.
    view2131297930 = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'mTopIvIconRight' and method 'onViewClicked'");
    target.mTopIvIconRight = Utils.castView(view2131297930, R.id.top_iv_icon_right, "field 'mTopIvIconRight'", ImageView.class);
    view2131297930.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'mTopLlParents'", LinearLayout.class);
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'mTvCoinNum'", TextView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    view2131297929 = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTvTitleMiddle = null;
    target.mTopIvIconRight = null;
    target.mTopLlParents = null;
    target.mTvCoinNum = null;
    target.mXrecyclerLayout = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
