/*
 * Looks up a bookmark row's chapter title, bookmark text, date and delete icon by id and stores
 * them in the holder's fields. unbind sets those fields back to null and drops the holder, so
 * calling it twice throws IllegalStateException.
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

public class BookMarkTagAdapter$ViewHolder_ViewBinding<T extends BookMarkTagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookMarkTagAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTvChapterName = Utils.findRequiredViewAsType(source, R.id.item_tv_chapter_name, "field 'itemTvChapterName'", TextView.class);
    target.itemTvMarkTag = Utils.findRequiredViewAsType(source, R.id.item_tv_mark_tag, "field 'itemTvMarkTag'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    // The delete icon must be an ImageView in the layout, or the lookup throws.
    target.itemIvDelete = Utils.findRequiredViewAsType(source, R.id.item_iv_delete, "field 'itemIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTvChapterName = null;
    target.itemTvMarkTag = null;
    target.itemTvDate = null;
    target.itemIvDelete = null;

    this.target = null;
  }
}
