/*
 * Binds the views of ForgotPasswordActivity's layout to its annotated fields and sends clicks on
 * seven of them to onViewClicked. The constructor looks up each id in source and casts it to the
 * field's type. For each clickable id it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener. unbind reverses this: it nulls every bound field on the target,
 * detaches the kept listeners and clears target, so a second call throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses null to detect that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners without looking the ids up
   * again.
   */
  private View topIvIconLeftView;

  private View deleteLoginNameView;

  private View tvForgotFsyzmView;

  private View passwordVisibilityView;

  private View password2VisibilityView;

  private View etAffirmNewPswView;

  private View rlForgotZcyzView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    topIvIconLeftView = view;
    // The listener suppresses a second click that arrives before it re-enables itself, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single step and are not kept in a
    // private field.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_login_name, "field 'deleteLoginName' and method 'onViewClicked'");
    target.deleteLoginName = Utils.castView(view, R.id.delete_login_name, "field 'deleteLoginName'", ImageView.class);
    deleteLoginNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgotName = Utils.findRequiredViewAsType(source, R.id.et_forgot_name, "field 'etForgotName'", AutoCompleteTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_fsyzm, "field 'tvForgotFsyzm' and method 'onViewClicked'");
    target.tvForgotFsyzm = Utils.castView(view, R.id.tv_forgot_fsyzm, "field 'tvForgotFsyzm'", TextView.class);
    tvForgotFsyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChangeStep1 = Utils.findRequiredViewAsType(source, R.id.ll_change_step1, "field 'llChangeStep1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.password_visibility, "field 'passwordVisibility' and method 'onViewClicked'");
    target.passwordVisibility = Utils.castView(view, R.id.password_visibility, "field 'passwordVisibility'", ImageView.class);
    passwordVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_forgot_mm, "field 'etNewPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password2_visibility, "field 'password2Visibility' and method 'onViewClicked'");
    target.password2Visibility = Utils.castView(view, R.id.password2_visibility, "field 'password2Visibility'", ImageView.class);
    password2VisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_forgot_qrm is listed in the activity's @OnClick, so the confirmation field gets a click
    // listener like the buttons do.
    view = Utils.findRequiredView(source, R.id.et_forgot_qrm, "field 'etAffirmNewPsw' and method 'onViewClicked'");
    target.etAffirmNewPsw = Utils.castView(view, R.id.et_forgot_qrm, "field 'etAffirmNewPsw'", EditText.class);
    etAffirmNewPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChangeStep2 = Utils.findRequiredViewAsType(source, R.id.ll_change_step2, "field 'llChangeStep2'", LinearLayout.class);
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    target.tvForgotZc = Utils.findRequiredViewAsType(source, R.id.tv_forgot_zc, "field 'tvForgotZc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_forgot_zcyz, "field 'rlForgotZcyz' and method 'onViewClicked'");
    target.rlForgotZcyz = Utils.castView(view, R.id.rl_forgot_zcyz, "field 'rlForgotZcyz'", RelativeLayout.class);
    rlForgotZcyzView = view;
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
    // Guards against a second unbind, when the fields have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topIvIconLeft = null;
    target.topTvTitleMiddle = null;
    target.deleteLoginName = null;
    target.etForgotName = null;
    target.etCode = null;
    target.tvForgotFsyzm = null;
    target.llChangeStep1 = null;
    target.passwordVisibility = null;
    target.etNewPsw = null;
    target.password2Visibility = null;
    target.etAffirmNewPsw = null;
    target.llChangeStep2 = null;
    target.promptMsg = null;
    target.tvForgotZc = null;
    target.rlForgotZcyz = null;

    // Each anonymous listener captured target, so detaching the listeners removes the views'
    // references to the activity.
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    deleteLoginNameView.setOnClickListener(null);
    deleteLoginNameView = null;
    tvForgotFsyzmView.setOnClickListener(null);
    tvForgotFsyzmView = null;
    passwordVisibilityView.setOnClickListener(null);
    passwordVisibilityView = null;
    password2VisibilityView.setOnClickListener(null);
    password2VisibilityView = null;
    etAffirmNewPswView.setOnClickListener(null);
    etAffirmNewPswView = null;
    rlForgotZcyzView.setOnClickListener(null);
    rlForgotZcyzView = null;

    // Cleared last, so the guard above rejects any later unbind call.
    this.target = null;
  }
}
