/*
 * Binds the seven child views of a reading-history row onto a ReadingHistoryAdapter.ViewHolder and
 * later releases them. The constructor looks each view up by resource id inside the given source
 * view and stores it straight into the matching holder field. unbind nulls those same fields and
 * then drops its own target reference, so the binding can be cleared only once.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.MyRecyclerViewItem;

public class ReadingHistoryAdapter$ViewHolder_ViewBinding<T extends ReadingHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReadingHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by id within source and checked against the requested class; the quoted field
    // description is what the error message names when the id is missing or the view has another
    // type.
    target.itemIvBookImg = Utils.findRequiredViewAsType(source, R.id.item_iv_book_img, "field 'itemIvBookImg'", ImageView.class);
    target.itemTvBookName = Utils.findRequiredViewAsType(source, R.id.item_tv_book_name, "field 'itemTvBookName'", TextView.class);
    target.itemTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.item_tv_book_author, "field 'itemTvBookAuthor'", TextView.class);
    target.itemTvBookDesc = Utils.findRequiredViewAsType(source, R.id.item_tv_book_desc, "field 'itemTvBookDesc'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.scrollItem = Utils.findRequiredViewAsType(source, R.id.scroll_item, "field 'scrollItem'", MyRecyclerViewItem.class);
    target.rlItemContentView = Utils.findRequiredViewAsType(source, R.id.rl_item_content_view, "field 'rlItemContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvBookImg = null;
    target.itemTvBookName = null;
    target.itemTvBookAuthor = null;
    target.itemTvBookDesc = null;
    target.ivDelete = null;
    target.scrollItem = null;
    target.rlItemContentView = null;

    this.target = null;
  }
}
