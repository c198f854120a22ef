/*
 * Wires and clears the three view fields of a category grid cell holder. The constructor finds the
 * image and two text views by id in source and assigns them to the target, and unbind nulls them
 * and drops the target, so a repeated unbind throws.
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

public class ClassificationAdapter$ViewHolder_ViewBinding<T extends ClassificationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassificationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemIvClassifyImg = Utils.findRequiredViewAsType(source, R.id.item_iv_classify_img, "field 'itemIvClassifyImg'", ImageView.class);
    target.itemTvClassifyName = Utils.findRequiredViewAsType(source, R.id.item_tv_classify_name, "field 'itemTvClassifyName'", TextView.class);
    target.itemTvClassifyBookNum = Utils.findRequiredViewAsType(source, R.id.item_tv_classify_book_num, "field 'itemTvClassifyBookNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind; calling it again is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvClassifyImg = null;
    target.itemTvClassifyName = null;
    target.itemTvClassifyBookNum = null;

    this.target = null;
  }
}
