/*
 * Connects a ShopHeadView to its inflated layout. The constructor finds the four recyclers by id
 * and stores them in the target's fields, then puts debounced listeners on the three "more" labels
 * that forward to the target's onViewClicked. The label views are kept in fields so that unbind
 * can detach their listeners. unbind clears both the fields and the listeners and can succeed only
 * once.
 */
package com.example.dudao.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;

public class ShopHeadView_ViewBinding<T extends ShopHeadView> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the popular-novel, category and recommendation label views, in that
   * order, so unbind can remove their listeners.
   */
  private View view2131298263;

  private View view2131298035;

  private View view2131298134;

  @UiThread
  public ShopHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.recyHotRecommend = Utils.findRequiredViewAsType(source, R.id.recy_hot_recommend, "field 'recyHotRecommend'", XRecyclerView.class);
    // view is reset to source before every lookup, so each search starts from the root layout.
    view = source;
    target.recyPopularNovels = Utils.findRequiredViewAsType(view, R.id.recy_popular_novels, "field 'recyPopularNovels'", XRecyclerView.class);
    view = source;
    target.recyClassification = Utils.findRequiredViewAsType(view, R.id.recy_classification, "field 'recyClassification'", XRecyclerView.class);
    view = source;
    target.recyRankingList = Utils.findRequiredViewAsType(view, R.id.recy_ranking_list, "field 'recyRankingList'", XRecyclerView.class);
    view = source;
    view = Utils.findRequiredView(view, R.id.tv_popular_novels_more, "method 'onViewClicked'");
    view2131298263 = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap
    // launches one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source;
    view = Utils.findRequiredView(view, R.id.tv_classification_more, "method 'onViewClicked'");
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source;
    view = Utils.findRequiredView(view, R.id.tv_hot_recommed_more, "method 'onViewClicked'");
    view2131298134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyHotRecommend = null;
    target.recyPopularNovels = null;
    target.recyClassification = null;
    target.recyRankingList = null;

    // The listeners are removed before the fields are nulled, so the label views stop referencing
    // listeners that capture target.
    view2131298263.setOnClickListener(null);
    view2131298263 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131298134.setOnClickListener(null);
    view2131298134 = null;

    this.target = null;
  }
}
