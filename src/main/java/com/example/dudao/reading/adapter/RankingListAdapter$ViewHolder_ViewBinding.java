/*
 * Connects a RankingListAdapter.ViewHolder's ranking name and image fields to views found by id in
 * a row, and clears them on unbind. A missing or wrongly typed view makes the constructor throw.
 * unbind can run only once, since it nulls target and rejects a second call.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class RankingListAdapter$ViewHolder_ViewBinding<T extends RankingListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RankingListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTvRankingName = Utils.findRequiredViewAsType(source, R.id.item_tv_ranking_name, "field 'itemTvRankingName'", TextView.class);
    target.itemIvRankingImg = Utils.findRequiredViewAsType(source, R.id.item_iv_ranking_img, "field 'itemIvRankingImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTvRankingName = null;
    target.itemIvRankingImg = null;

    this.target = null;
  }
}
