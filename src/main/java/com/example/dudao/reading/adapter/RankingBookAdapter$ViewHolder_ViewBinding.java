/*
 * Connects a RankingBookAdapter.ViewHolder's cover image, name, author and description fields to
 * views found by id in a row, and releases them. The constructor sets all four fields, or throws
 * at the first id that is missing or belongs to another view type. unbind nulls the fields and the
 * target.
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

public class RankingBookAdapter$ViewHolder_ViewBinding<T extends RankingBookAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RankingBookAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemIvBookImg = Utils.findRequiredViewAsType(source, R.id.item_iv_book_img, "field 'itemIvBookImg'", ImageView.class);
    target.itemTvBookName = Utils.findRequiredViewAsType(source, R.id.item_tv_book_name, "field 'itemTvBookName'", TextView.class);
    target.itemTvAuthor = Utils.findRequiredViewAsType(source, R.id.item_tv_author, "field 'itemTvAuthor'", TextView.class);
    target.itemTvBookDesc = Utils.findRequiredViewAsType(source, R.id.item_tv_book_desc, "field 'itemTvBookDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvBookImg = null;
    target.itemTvBookName = null;
    target.itemTvAuthor = null;
    target.itemTvBookDesc = null;

    this.target = null;
  }
}
