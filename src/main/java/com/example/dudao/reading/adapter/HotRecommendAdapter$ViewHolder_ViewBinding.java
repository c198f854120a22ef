/*
 * Finds the cover, book name and author views of a hot-recommendation row and stores them on a
 * HotRecommendAdapter.ViewHolder. unbind nulls all three and then drops the holder reference.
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

public class HotRecommendAdapter$ViewHolder_ViewBinding<T extends HotRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;
  @UiThread
  public HotRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.itemIvBookImg = Utils.findRequiredViewAsType(source, R.id.item_iv_book_img, "field 'itemIvBookImg'", ImageView.class);
    target.itemTvBookName = Utils.findRequiredViewAsType(source, R.id.item_tv_book_name, "field 'itemTvBookName'", TextView.class);
    target.itemTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.item_tv_book_author, "field 'itemTvBookAuthor'", TextView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which the final line of this method makes detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemIvBookImg = null;
    target.itemTvBookName = null;
    target.itemTvBookAuthor = null;
    this.target = null;
  }
}
