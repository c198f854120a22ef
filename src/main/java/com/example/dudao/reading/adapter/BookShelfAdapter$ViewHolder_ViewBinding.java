/*
 * Fills the five view fields of a bookshelf cell from the cell view: download icon, update badge,
 * cover, title and selection checkbox. unbind empties them again. target is non-null from
 * construction until the first unbind and null afterwards, which makes a repeated unbind throw.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class BookShelfAdapter$ViewHolder_ViewBinding<T extends BookShelfAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookShelfAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemIvDownload = Utils.findRequiredViewAsType(source, R.id.item_iv_download, "field 'itemIvDownload'", ImageView.class);
    target.itemIvUpdateIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_update_icon, "field 'itemIvUpdateIcon'", ImageView.class);
    target.itemIvBookImg = Utils.findRequiredViewAsType(source, R.id.item_iv_book_img, "field 'itemIvBookImg'", ImageView.class);
    target.itemTvBookName = Utils.findRequiredViewAsType(source, R.id.item_tv_book_name, "field 'itemTvBookName'", TextView.class);
    // The lookup throws if cb_choose_state is missing or is not a CheckBox.
    target.cbChooseState = Utils.findRequiredViewAsType(source, R.id.cb_choose_state, "field 'cbChooseState'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvDownload = null;
    target.itemIvUpdateIcon = null;
    target.itemIvBookImg = null;
    target.itemTvBookName = null;
    target.cbChooseState = null;

    this.target = null;
  }
}
