/*
 * Binds the collect screen's header, tab labels, cursors and pager from a layout into a
 * MyCollectActivity target's fields, using the ButterKnife binding helpers. The constructor looks
 * up every view and also wires the left icon and left text so that a click on either calls
 * target.onViewClicked. unbind undoes this: it nulls the target's fields, removes those two
 * listeners and drops the target, so it can succeed only once per binding.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left icon view so that unbind can detach its click listener.
   */
  private View view2131297929;

  /**
   * Holds the left text view so that unbind can detach its click listener.
   */
  private View view2131297935;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout missing the view
    // fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvLeft' and method 'onViewClicked'");
    target.topIvLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvLeft'", ImageView.class);
    view2131297929 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tv_left, "field 'topTvLeft' and method 'onViewClicked'");
    target.topTvLeft = Utils.castView(view, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned to fields; none of them get a listener.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.cursor2 = Utils.findRequiredViewAsType(source, R.id.cursor2, "field 'cursor2'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.cursor1 = Utils.findRequiredViewAsType(source, R.id.cursor1, "field 'cursor1'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.cursor3 = Utils.findRequiredViewAsType(source, R.id.cursor3, "field 'cursor3'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topIvLeft = null;
    target.topTvLeft = null;
    target.topTvTitleMiddle = null;
    target.tvProduct = null;
    target.cursor2 = null;
    target.tvStore = null;
    target.cursor1 = null;
    target.tvVideo = null;
    target.cursor3 = null;
    target.viewPager = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listener after unbind.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;

    this.target = null;
  }
}
