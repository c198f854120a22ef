/*
 * Binds the four views of a StepCommitAdapter row to the holder: a picture, a description, a
 * commit count and commit times. It clears them again on unbind. Each lookup goes by id in the row
 * view and checks the type, and unbind() may be called once, because a second call finds target
 * already null and throws.
 */
package com.example.dudao.travel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class StepCommitAdapter$ViewHolder_ViewBinding<T extends StepCommitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StepCommitAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvCommitNum = Utils.findRequiredViewAsType(source, R.id.tv_commit_num, "field 'mTvCommitNum'", TextView.class);
    target.mTvCommitTimes = Utils.findRequiredViewAsType(source, R.id.tv_commit_times, "field 'mTvCommitTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // @CallSuper means a subclass that overrides unbind must still call this version so the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvDescribe = null;
    target.mTvCommitNum = null;
    target.mTvCommitTimes = null;

    this.target = null;
  }
}
