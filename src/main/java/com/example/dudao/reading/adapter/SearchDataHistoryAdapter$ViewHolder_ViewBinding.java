/*
 * Binds the four child views of a search-result row onto a SearchDataHistoryAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id inside source and assigns it with
 * a type check. unbind nulls those fields and its target, so any second call throws.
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

public class SearchDataHistoryAdapter$ViewHolder_ViewBinding<T extends SearchDataHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchDataHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description appears in the error when this id is absent or has another view
    // class.
    target.itemIvFictionImg = Utils.findRequiredViewAsType(source, R.id.item_iv_fiction_img, "field 'itemIvFictionImg'", ImageView.class);
    target.itemTvFictionName = Utils.findRequiredViewAsType(source, R.id.item_tv_fiction_name, "field 'itemTvFictionName'", TextView.class);
    target.itemTvFictionAuthorName = Utils.findRequiredViewAsType(source, R.id.item_tv_fiction_author_name, "field 'itemTvFictionAuthorName'", TextView.class);
    target.itemTvFictionDesc = Utils.findRequiredViewAsType(source, R.id.item_tv_fiction_desc, "field 'itemTvFictionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has cleared the binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvFictionImg = null;
    target.itemTvFictionName = null;
    target.itemTvFictionAuthorName = null;
    target.itemTvFictionDesc = null;

    this.target = null;
  }
}
