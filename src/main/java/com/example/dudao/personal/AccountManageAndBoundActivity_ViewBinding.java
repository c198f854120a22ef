/*
 * Connects AccountManageAndBoundActivity to its layout. The constructor looks up fourteen views by
 * id and stores them in the activity's fields. The left icon, tv_change_phone and tv_unbound also
 * get debounced click listeners, and all three forward to the single onViewClicked, which tells
 * them apart by view id. Each of those three views is kept in a private field so unbind can remove
 * its listener. unbind nulls every bound field, detaches the three listeners and then clears
 * target, so a second call throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AccountManageAndBoundActivity_ViewBinding<T extends AccountManageAndBoundActivity> implements Unbinder {
  protected T target;

  /**
   * The three fields below hold the clickable views. unbind needs them because the activity's own
   * fields are already null by the time the listeners are detached.
   */
  private View view2131297929;

  private View view2131298018;

  private View view2131298381;

  @UiThread
  public AccountManageAndBoundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Looked up once and used for both the field and the click listener; the description string
    // names both so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    // castView checks the already-found view against ImageView rather than searching the layout
    // again.
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // Debounced, so a burst of rapid taps produces one onViewClicked call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSerach = Utils.findRequiredViewAsType(source, R.id.img_serach, "field 'imgSerach'", ImageView.class);
    target.tvSerachContent = Utils.findRequiredViewAsType(source, R.id.tv_serach_content, "field 'tvSerachContent'", TextView.class);
    target.imgBgSerach = Utils.findRequiredViewAsType(source, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    target.topIvIconRight = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    target.topIvIconRight02 = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right02, "field 'topIvIconRight02'", ImageView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Same pattern as the left icon: one lookup serves the tvChangePhone field and the click that
    // opens phone verification.
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
    target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    view2131298018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    // This view's click drives both binding and unbinding; which one runs depends on the
    // activity's mode field, not on this binding.
    view = Utils.findRequiredView(source, R.id.tv_unbound, "field 'tvUnbound' and method 'onViewClicked'");
    target.tvUnbound = Utils.castView(view, R.id.tv_unbound, "field 'tvUnbound'", TextView.class);
    view2131298381 = view;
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
    // target is cleared at the end of unbind, so this check allows exactly one successful call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.imgSerach = null;
    target.tvSerachContent = null;
    target.imgBgSerach = null;
    target.topIvIconRight = null;
    target.topIvIconRight02 = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.tvMobile = null;
    target.tv1 = null;
    target.tvChangePhone = null;
    target.tvWx = null;
    target.tvUnbound = null;

    // Uses the saved views because target.topIvIconLeft, tvChangePhone and tvUnbound were nulled
    // just above.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131298018.setOnClickListener(null);
    view2131298018 = null;
    view2131298381.setOnClickListener(null);
    view2131298381 = null;

    // Clearing target last marks the binding as released and triggers the exception on any later
    // unbind.
    this.target = null;
  }
}
