/*
 * Binds a MyMedalActivity's layout views into the activity's fields and sends clicks on the left
 * top icon to the activity's onViewClicked. The constructor looks up each required view in source
 * by id and fails if one is missing or of the wrong type. unbind reverses this and may run only
 * once, since a second call throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.MyGridView;

public class MyMedalActivity_ViewBinding<T extends MyMedalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131297929;

  @UiThread
  public MyMedalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.tvMedalNum = Utils.findRequiredViewAsType(source, R.id.tv_medal_num, "field 'tvMedalNum'", TextView.class);
    target.tvTnMedal = Utils.findRequiredViewAsType(source, R.id.tv_tn_medal, "field 'tvTnMedal'", TextView.class);
    target.gridTnMedal = Utils.findRequiredViewAsType(source, R.id.grid_tn_medal, "field 'gridTnMedal'", MyGridView.class);
    target.tvXxMedal = Utils.findRequiredViewAsType(source, R.id.tv_xx_medal, "field 'tvXxMedal'", TextView.class);
    target.gridXxMedal = Utils.findRequiredViewAsType(source, R.id.grid_xx_medal, "field 'gridXxMedal'", MyGridView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The icon is looked up only to receive clicks and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    // DebouncingOnClickListener passes a click on to doClick and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so a second call finds null here and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.tvMedalNum = null;
    target.tvTnMedal = null;
    target.gridTnMedal = null;
    target.tvXxMedal = null;
    target.gridXxMedal = null;
    target.scrollview = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
