/*
 * Looks up the two image views of a picture-picker row by id and assigns them to a
 * ChoicePicAdapter.ViewHolder, then releases them in unbind. The constructor must run first.
 * Unbind works once: a second call finds target null and throws IllegalStateException.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * Description : ViewHolder
 */
public class ChoicePicAdapter$ViewHolder_ViewBinding<T extends ChoicePicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChoicePicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is not an ImageView, so a layout
    // without either id fails when the row is bound rather than later.
    target.itemChoiceIvPic = Utils.findRequiredViewAsType(source, R.id.item_choice_iv_pic, "field 'itemChoiceIvPic'", ImageView.class);
    target.itemChoiceIvDelete = Utils.findRequiredViewAsType(source, R.id.item_choice_iv_delete, "field 'itemChoiceIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemChoiceIvPic = null;
    target.itemChoiceIvDelete = null;

    this.target = null;
  }
}
