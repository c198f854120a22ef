/*
 * Binds the five views of a WalletHelpAdapter row to the holder: the question text, the tappable
 * top area, the answer text, the collapsible answer block and the open/closed indicator. Lookups
 * go by id in the row view and must match the declared types. unbind() nulls every field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.example.dudao.travel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class WalletHelpAdapter$ViewHolder_ViewBinding<T extends WalletHelpAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. The views are taken from source, the row's root view, not from target.
   */
  @UiThread
  public WalletHelpAdapter$ViewHolder_ViewBinding(T target, View source) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvQuestion = null;
    target.mRlTop = null;
    target.mTvContent = null;
    target.mRlHide = null;
    target.mIvOff = null;

    this.target = null;
  }
}
