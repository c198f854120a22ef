/*
 * Binds the four views of an author-detail book row into its ViewHolder's fields and clears them
 * again. The constructor looks up each view by id in the row view. unbind nulls the same fields so
 * the holder keeps no view references.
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

public class AuthorDetailBookListAdapter$ViewHolder_ViewBinding<T extends AuthorDetailBookListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorDetailBookListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if it is not an ImageView, and the
    // quoted field name appears in that error.
    target.itemBookImg = Utils.findRequiredViewAsType(source, R.id.item_iv_book_img, "field 'itemBookImg'", ImageView.class);
    target.itemBookName = Utils.findRequiredViewAsType(source, R.id.item_book_name, "field 'itemBookName'", TextView.class);
    target.itemBookAuthor = Utils.findRequiredViewAsType(source, R.id.item_book_author, "field 'itemBookAuthor'", TextView.class);
    target.itemBookDesc = Utils.findRequiredViewAsType(source, R.id.item_book_desc, "field 'itemBookDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBookImg = null;
    target.itemBookName = null;
    target.itemBookAuthor = null;
    target.itemBookDesc = null;

    this.target = null;
  }
}
