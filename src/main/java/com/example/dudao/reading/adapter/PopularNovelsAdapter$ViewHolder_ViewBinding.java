/*
 * Connects a PopularNovelsAdapter.ViewHolder's cover image, book name and author fields to views
 * found by id in a row, then clears them on unbind. Each lookup throws if its id is missing or the
 * view has another type. A second unbind throws because target is already null.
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

public class PopularNovelsAdapter$ViewHolder_ViewBinding<T extends PopularNovelsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PopularNovelsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTvBookImg = Utils.findRequiredViewAsType(source, R.id.item_tv_book_img, "field 'itemTvBookImg'", ImageView.class);
    target.itemBookName = Utils.findRequiredViewAsType(source, R.id.item_book_name, "field 'itemBookName'", TextView.class);
    target.itemBookAuthor = Utils.findRequiredViewAsType(source, R.id.item_book_author, "field 'itemBookAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTvBookImg = null;
    target.itemBookName = null;
    target.itemBookAuthor = null;

    // Dropping target marks this binding as spent, which the null check at the top of unbind
    // relies on.
    this.target = null;
  }
}
