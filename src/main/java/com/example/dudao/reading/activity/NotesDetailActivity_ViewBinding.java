/*
 * Connects NotesDetailActivity's annotated fields and click handlers to views found under the
 * given root. The constructor looks up each required view by id and casts it to the field's type.
 * It wires the emoji and back icons to onViewClicked through debouncing listeners. unbind reverses
 * all of this.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class NotesDetailActivity_ViewBinding<T extends NotesDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View viewIvEmoji355;

  private View viewIvIconLeft;

  @UiThread
  public NotesDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "method 'onViewClicked'");
    viewIvEmoji355 = view;
    // Both icons forward the tapped view, so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    viewIvIconLeft = view;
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
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentEtStr = null;
    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;

    viewIvEmoji355.setOnClickListener(null);
    viewIvEmoji355 = null;
    viewIvIconLeft.setOnClickListener(null);
    viewIvIconLeft = null;

    this.target = null;
  }
}
