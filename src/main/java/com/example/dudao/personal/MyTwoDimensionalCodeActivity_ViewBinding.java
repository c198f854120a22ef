/*
 * Binds the four views of a MyTwoDimensionalCodeActivity to its fields and sends clicks on the
 * top-left icon to onViewClicked, which closes that screen. unbind sets the fields and the
 * listener to null in reverse, so the activity must not use these views after unbind.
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

import com.example.dudao.R;

public class MyTwoDimensionalCodeActivity_ViewBinding<T extends MyTwoDimensionalCodeActivity> implements Unbinder {
  protected T target;

  private View view2131297929;

  @UiThread
  public MyTwoDimensionalCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.myAvator = Utils.findRequiredViewAsType(source, R.id.my_avator, "field 'myAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    // findRequiredView throws when the view is absent, so the layout must include
    // top_iv_icon_left.
    view2131297929 = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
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
    // target is cleared at the end of the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.myAvator = null;
    target.tvName = null;
    target.imageView3 = null;

    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
