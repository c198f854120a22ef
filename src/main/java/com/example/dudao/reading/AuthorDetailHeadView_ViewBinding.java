/*
 * Connects the two bound fields of an AuthorDetailHeadView to views found by id in a source view,
 * and unbind releases them. Each lookup throws if the id is missing or the view has the wrong
 * type. A second unbind throws because target is already null.
 */
package com.example.dudao.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.ExpandTextView;

public class AuthorDetailHeadView_ViewBinding<T extends AuthorDetailHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorDetailHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.headTvDesc = Utils.findRequiredViewAsType(source, R.id.head_tv_desc, "field 'headTvDesc'", ExpandTextView.class);
    target.headTvTitle = Utils.findRequiredViewAsType(source, R.id.head_tv_title, "field 'headTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTvDesc = null;
    target.headTvTitle = null;

    this.target = null;
  }
}
