/*
 * Connects a HelpCencerDetailAdapter.ViewHolder to its row view. The constructor looks up five
 * child views by id and assigns them to the holder's fields, and unbind sets those fields back to
 * null. findRequiredViewAsType throws if an id is absent or the view has another type, and the
 * quoted field name goes into the error message.
 */
package com.example.dudao.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class HelpCencerDetailAdapter$ViewHolder_ViewBinding<T extends HelpCencerDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HelpCencerDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same holder's fields later.
    this.target = target;

    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRlHide = Utils.findRequiredViewAsType(source, R.id.rl_hide, "field 'mRlHide'", RelativeLayout.class);
    target.mIvOff = Utils.findRequiredViewAsType(source, R.id.iv_off, "field 'mIvOff'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvQuestion = null;
    target.mRlTop = null;
    target.mTvContent = null;
    target.mRlHide = null;
    target.mIvOff = null;

    // Clearing the target is what makes any later unbind call fail with the state check above.
    this.target = null;
  }
}
