/*
 * Connects a LineRankingActivity to the views of an inflated layout: the constructor finds each
 * required view by id, casts it to the field's type and stores it in the target, covering the
 * header bar, the list and the rank, step and avatar views. Clicks on the top-left icon go through
 * a debouncing listener to the target's onViewClicked. unbind nulls every field and removes the
 * listener, and it can run once per binding.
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
import com.example.dudao.widget.XCRoundRectImageView;

public class LineRankingActivity_ViewBinding<T extends LineRankingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable icon so its listener can still be removed in unbind after the target's
   * field is cleared.
   */
  private View topIvIconLeftView;

  @UiThread
  public LineRankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not in the layout, so a
    // layout without one of these views fails at binding time.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'mTopIvIconLeft' and method 'onViewClicked'");
    target.mTopIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'mTopIvIconLeft'", ImageView.class);
    topIvIconLeftView = view;
    // The debouncing listener is given the clicked view, which onViewClicked then routes by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'mTopTvTitleMiddle'", TextView.class);
    target.mTopLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'mTopLlParents'", LinearLayout.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    target.mIvRankingPic = Utils.findRequiredViewAsType(source, R.id.iv_ranking_pic, "field 'mIvRankingPic'", XCRoundRectImageView.class);
    target.mTvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'mTvRankingNum'", TextView.class);
    target.mTvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'mTvStepNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopIvIconLeft = null;
    target.mTopTvTitleMiddle = null;
    target.mTopLlParents = null;
    target.mXrecyclerLayout = null;
    target.mIvRankingPic = null;
    target.mTvRankingNum = null;
    target.mTvStepNum = null;

    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
