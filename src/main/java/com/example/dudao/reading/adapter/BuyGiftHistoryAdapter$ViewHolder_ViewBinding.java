/*
 * Binds the cover, title and date views of a purchase or gift history row into the holder, and
 * nulls them in unbind. target stays non-null until the first unbind, after which another call
 * throws IllegalStateException.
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

public class BuyGiftHistoryAdapter$ViewHolder_ViewBinding<T extends BuyGiftHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyGiftHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemIvBookImg = Utils.findRequiredViewAsType(source, R.id.item_iv_book_img, "field 'itemIvBookImg'", ImageView.class);
    target.itemTvBookName = Utils.findRequiredViewAsType(source, R.id.item_tv_book_name, "field 'itemTvBookName'", TextView.class);
    // tvDate is looked up by the tv_date id, and a missing view or a non-TextView makes the
    // constructor throw.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvBookImg = null;
    target.itemTvBookName = null;
    target.tvDate = null;

    this.target = null;
  }
}
