/*
 * Finds the image, name and book-count views of a classification grid cell and stores them on a
 * MoreClassificationAdapter.ViewHolder. unbind clears them and releases the holder.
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

public class MoreClassificationAdapter$ViewHolder_ViewBinding<T extends MoreClassificationAdapter.ViewHolder> implements Unbinder {
  protected T target;
  @UiThread
  public MoreClassificationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException, naming the field, if the id is absent from the
    // cell layout or the view's type does not match.
    target.itemIvClassifyImg = Utils.findRequiredViewAsType(source, R.id.item_iv_classify_img, "field 'itemIvClassifyImg'", ImageView.class);
    target.itemTvClassifyName = Utils.findRequiredViewAsType(source, R.id.item_tv_classify_name, "field 'itemTvClassifyName'", TextView.class);
    target.itemTvClassifyBookNum = Utils.findRequiredViewAsType(source, R.id.item_tv_classify_book_num, "field 'itemTvClassifyBookNum'", TextView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents unbinding twice: target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemIvClassifyImg = null;
    target.itemTvClassifyName = null;
    target.itemTvClassifyBookNum = null;
    this.target = null;
  }
}
