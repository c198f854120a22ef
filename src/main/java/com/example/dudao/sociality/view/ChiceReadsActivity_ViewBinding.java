/*
 * Wires the activity's title text, right button and list container to their views, and sends
 * clicks on the right button and the left icon to onViewClicked. Both clickable views are kept in
 * fields so unbind can detach their listeners. unbind then nulls the activity's three view fields,
 * and a second call throws.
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

public class ChiceReadsActivity_ViewBinding<T extends ChiceReadsActivity> implements Unbinder {
  protected T target;

  private View topIvIconLeftView;

  private View topTvRightView;

  @UiThread
  public ChiceReadsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    View view;
    // The right button is looked up once and serves both as the topTvRight field and as the source
    // of the click.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked, which
    // keeps one burst of taps from firing publishRead several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    // The left icon has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.mXrecyclerLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
