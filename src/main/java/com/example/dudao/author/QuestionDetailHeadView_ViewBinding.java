/*
 * Connects the nine view fields of a QuestionDetailHeadView to the children of a source view,
 * looked up by id and cast to the declared widget type. Butterknife's findRequiredViewAsType fails
 * during construction if an id is absent or has the wrong type. unbind nulls every field and drops
 * the target, so each binding can be cleared only once.
 */
package com.example.dudao.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class QuestionDetailHeadView_ViewBinding<T extends QuestionDetailHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionDetailHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when this lookup fails.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEssence = Utils.findRequiredViewAsType(source, R.id.tv_essence, "field 'tvEssence'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.llSs = Utils.findRequiredViewAsType(source, R.id.ll_ss, "field 'llSs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local first, so the null check and all the clears work on the
    // same reference.
    T target = this.target;
    // A second unbind ends up here, because the first unbind nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvator = null;
    target.tvName = null;
    target.tvEssence = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivLine = null;
    target.llSs = null;

    // Clearing target last arms the guard above and releases the view.
    this.target = null;
  }
}
