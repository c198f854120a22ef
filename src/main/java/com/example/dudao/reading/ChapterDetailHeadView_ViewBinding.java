/*
 * Butter Knife binding for ChapterDetailHeadView. The constructor looks up the description and
 * checkbox by id and assigns them to the target's fields. unbind clears both fields and drops the
 * target.
 */
package com.example.dudao.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.ExpandTextView;

public class ChapterDetailHeadView_ViewBinding<T extends ChapterDetailHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public ChapterDetailHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or one of a different type, fails here rather than leaving the field null.
    target.headTvDesc = Utils.findRequiredViewAsType(source, R.id.head_tv_desc, "field 'headTvDesc'", ExpandTextView.class);
    target.headCbOrderStyle = Utils.findRequiredViewAsType(source, R.id.head_cb_order_style, "field 'headCbOrderStyle'", CheckBox.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTvDesc = null;
    target.headCbOrderStyle = null;

    this.target = null;
  }
}
