/*
 * Butter Knife binding for VerifyOriginalPhoneActivity. The constructor fills the activity's view
 * fields by id from the inflated layout. It attaches debouncing click listeners to three views,
 * and each listener passes the click to onViewClicked, which switches on the view id. unbind sets
 * those fields to null and removes the listeners. A second call to unbind throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class VerifyOriginalPhoneActivity_ViewBinding<T extends VerifyOriginalPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the views that have click listeners (back icon, get-code text,
   * next-step row) so that unbind can detach them.
   */
  private View view2131297929;

  private View view2131298106;

  private View view2131297707;

  @UiThread
  public VerifyOriginalPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is not in the layout or its view has a
    // different type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // The DebouncingOnClickListener drops clicks that come too close together, so one tap cannot
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.tvOriginalMobile = Utils.findRequiredViewAsType(source, R.id.tv_original_mobile, "field 'tvOriginalMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131298106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    // rl_next_step has no field on the activity; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.rl_next_step, "method 'onViewClicked'");
    view2131297707 = view;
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
    // target is set to null at the end, so this guard makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topLlParents = null;
    target.tvOriginalMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.promptMsg = null;

    // Removing the listeners breaks the link from each view back to the activity through target.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131298106.setOnClickListener(null);
    view2131298106 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;

    this.target = null;
  }
}
