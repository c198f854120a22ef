/*
 * Assigns the four view fields of an AuthorAdapter.ViewHolder from its item view by id, and nulls
 * them again in unbind. Lookups fail at construction if an id is missing or has the wrong widget
 * type.
 */
package com.example.dudao.author.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.RoundedImageView;

public class AuthorAdapter$ViewHolder_ViewBinding<T extends AuthorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.img_author, "field 'imgAuthor'", RoundedImageView.class);
    target.tvAutyorName = Utils.findRequiredViewAsType(source, R.id.tv_autyor_name, "field 'tvAutyorName'", TextView.class);
    target.tvAuthorNation = Utils.findRequiredViewAsType(source, R.id.tv_author_nation, "field 'tvAuthorNation'", TextView.class);
    target.relAuthor = Utils.findRequiredViewAsType(source, R.id.rel_author, "field 'relAuthor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAuthor = null;
    target.tvAutyorName = null;
    target.tvAuthorNation = null;
    target.relAuthor = null;

    this.target = null;
  }
}
