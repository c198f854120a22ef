/*
 * Binds the RegisterActivity layout's views into the activity's fields with ButterKnife helpers
 * and sends clicks on five of them to onViewClicked. The constructor looks up every id in source,
 * throws if one is missing or of the wrong class, and keeps each clickable view in a private
 * field. unbind clears the activity's fields, removes the five listeners through those kept
 * references, and nulls target so that a second call throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; its null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Private copies of the clickable views, needed because unbind nulls the activity's fields
   * before it detaches the listeners.
   */
  private View topIvIconLeftClickView;

  private View deleteLoginNameClickView;

  private View tvRegisterFsyzmClickView;

  private View rlNextStepClickView;

  private View tvXyClickView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate, so the same View can go into the
    // activity field and into the private copy.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    topIvIconLeftClickView = view;
    // All five listeners call the activity's single onViewClicked, which switches on the view id;
    // the debouncing base class drops repeat clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_login_name, "field 'deleteLoginName' and method 'onViewClicked'");
    target.deleteLoginName = Utils.castView(view, R.id.delete_login_name, "field 'deleteLoginName'", ImageView.class);
    deleteLoginNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two inputs get no listener here; RegisterActivity attaches its own text watchers to them
    // in initView.
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_fsyzm, "field 'tvRegisterFsyzm' and method 'onViewClicked'");
    target.tvRegisterFsyzm = Utils.castView(view, R.id.tv_register_fsyzm, "field 'tvRegisterFsyzm'", TextView.class);
    tvRegisterFsyzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_next_step, "field 'rlNextStep' and method 'onViewClicked'");
    target.rlNextStep = Utils.castView(view, R.id.rl_next_step, "field 'rlNextStep'", RelativeLayout.class);
    rlNextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llZc = Utils.findRequiredViewAsType(source, R.id.ll_zc, "field 'llZc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xy, "field 'tvXy' and method 'onViewClicked'");
    target.tvXy = Utils.castView(view, R.id.tv_xy, "field 'tvXy'", TextView.class);
    tvXyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topIvIconLeft = null;
    target.topTvTitleMiddle = null;
    target.deleteLoginName = null;
    target.etRegisterName = null;
    target.etRegisterCode = null;
    target.tvRegisterFsyzm = null;
    target.promptMsg = null;
    target.rlNextStep = null;
    target.llZc = null;
    target.tvXy = null;

    // Each kept reference is non-null here because the constructor either assigned all five or
    // threw.
    topIvIconLeftClickView.setOnClickListener(null);
    topIvIconLeftClickView = null;
    deleteLoginNameClickView.setOnClickListener(null);
    deleteLoginNameClickView = null;
    tvRegisterFsyzmClickView.setOnClickListener(null);
    tvRegisterFsyzmClickView = null;
    rlNextStepClickView.setOnClickListener(null);
    rlNextStepClickView = null;
    tvXyClickView.setOnClickListener(null);
    tvXyClickView = null;

    this.target = null;
  }
}
