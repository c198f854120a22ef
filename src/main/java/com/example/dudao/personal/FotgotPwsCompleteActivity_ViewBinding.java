/*
 * Connects FotgotPwsCompleteActivity's annotated fields to views in its layout and sends clicks on
 * four of them to onViewClicked. The constructor looks up each view by id and throws if a required
 * view is missing or has the wrong type. It keeps the four clickable views in private fields so
 * that unbind can detach their listeners. unbind clears every field on the target and then its own
 * reference, so a second call throws.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * @desc 第二步忘记密码设置新密码
 */
public class FotgotPwsCompleteActivity_ViewBinding<T extends FotgotPwsCompleteActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View view2131297929;

  private View view2131297458;

  private View view2131297457;

  private View view2131297690;

  /**
   * Must run on the UI thread; source is the root view that holds every bound id.
   */
  @UiThread
  public FotgotPwsCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Clickable views use findRequiredView and then castView because the same View is needed both
    // for the field and as the listener host; the description names the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing a click to doClick, so
    // onViewClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.imgSerach = Utils.findRequiredViewAsType(source, R.id.img_serach, "field 'imgSerach'", ImageView.class);
    target.tvSerachContent = Utils.findRequiredViewAsType(source, R.id.tv_serach_content, "field 'tvSerachContent'", TextView.class);
    target.imgBgSerach = Utils.findRequiredViewAsType(source, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    target.topIvIconRight = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    target.topIvIconRight02 = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right02, "field 'topIvIconRight02'", ImageView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.deleteLoginName = Utils.findRequiredViewAsType(source, R.id.delete_login_name, "field 'deleteLoginName'", ImageView.class);
    target.etForgotName = Utils.findRequiredViewAsType(source, R.id.et_forgot_name, "field 'etForgotName'", AutoCompleteTextView.class);
    target.tvForgotFsyzm = Utils.findRequiredViewAsType(source, R.id.tv_forgot_fsyzm, "field 'tvForgotFsyzm'", TextView.class);
    target.llChangeStep1 = Utils.findRequiredViewAsType(source, R.id.ll_change_step1, "field 'llChangeStep1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.password_visibility, "field 'passwordVisibility' and method 'onViewClicked'");
    target.passwordVisibility = Utils.castView(view, R.id.password_visibility, "field 'passwordVisibility'", ImageView.class);
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgotMm = Utils.findRequiredViewAsType(source, R.id.et_forgot_mm, "field 'etForgotMm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password2_visibility, "field 'password2Visibility' and method 'onViewClicked'");
    target.password2Visibility = Utils.castView(view, R.id.password2_visibility, "field 'password2Visibility'", ImageView.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgotQrm = Utils.findRequiredViewAsType(source, R.id.et_forgot_qrm, "field 'etForgotQrm'", EditText.class);
    target.llChangeStep2 = Utils.findRequiredViewAsType(source, R.id.ll_change_step2, "field 'llChangeStep2'", LinearLayout.class);
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    target.tvForgotZc = Utils.findRequiredViewAsType(source, R.id.tv_forgot_zc, "field 'tvForgotZc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_forgot_zcyz, "field 'rlForgotZcyz' and method 'onViewClicked'");
    target.rlForgotZcyz = Utils.castView(view, R.id.rl_forgot_zcyz, "field 'rlForgotZcyz'", RelativeLayout.class);
    view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollviewid = Utils.findRequiredViewAsType(source, R.id.scrollviewid, "field 'scrollviewid'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.imgSerach = null;
    target.tvSerachContent = null;
    target.imgBgSerach = null;
    target.topIvIconRight = null;
    target.topIvIconRight02 = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.deleteLoginName = null;
    target.etForgotName = null;
    target.tvForgotFsyzm = null;
    target.llChangeStep1 = null;
    target.passwordVisibility = null;
    target.etForgotMm = null;
    target.password2Visibility = null;
    target.etForgotQrm = null;
    target.llChangeStep2 = null;
    target.promptMsg = null;
    target.tvForgotZc = null;
    target.rlForgotZcyz = null;
    target.scrollviewid = null;

    // Listeners are removed so the views can no longer call into the target.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297690.setOnClickListener(null);
    view2131297690 = null;

    // Cleared last so that the guard above fires on any later call.
    this.target = null;
  }
}
