/*
 * Looks up the four views of a fiction-recommendation row (cover, name, author line, description)
 * and stores them on a FictionRecommendationAdapter.ViewHolder. unbind nulls them and detaches the
 * holder.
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

public class FictionRecommendationAdapter$ViewHolder_ViewBinding<T extends FictionRecommendationAdapter.ViewHolder> implements Unbinder {
  protected T target;
  @UiThread
  public FictionRecommendationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException, naming the field, if the id is absent from the row
    // layout or the view has another type.
    target.itemIvFictionImg = Utils.findRequiredViewAsType(source, R.id.item_iv_fiction_img, "field 'itemIvFictionImg'", ImageView.class);
    target.itemTvFictionName = Utils.findRequiredViewAsType(source, R.id.item_tv_fiction_name, "field 'itemTvFictionName'", TextView.class);
    target.itemTvFictionAuthorName = Utils.findRequiredViewAsType(source, R.id.item_tv_fiction_author_name, "field 'itemTvFictionAuthorName'", TextView.class);
    target.itemTvFictionDesc = Utils.findRequiredViewAsType(source, R.id.item_tv_fiction_desc, "field 'itemTvFictionDesc'", TextView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemIvFictionImg = null;
    target.itemTvFictionName = null;
    target.itemTvFictionAuthorName = null;
    target.itemTvFictionDesc = null;
    this.target = null;
  }
}
