/*
 * Wires the activity's @BindView fields and @OnClick method to the inflated layout using Butter
 * Knife. The constructor looks up each view in source, casts it and stores it in the target's
 * field. It also gives the back arrow and the confirm row listeners that forward to onViewClicked.
 * unbind reverses this by clearing every field and both listeners and then forgetting the target,
 * so it can run only once per binding.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AuthorCrowdPayActivity_ViewBinding<T extends AuthorCrowdPayActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back arrow; the next field does the same
   * for the confirm row.
   */
  private View view2131297929;

  private View view2131297715;

  @UiThread
  public AuthorCrowdPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent from source; the quoted text names the
    // field in that error message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Views that also carry a click handler are looked up once as a plain View and then cast, so
    // the same reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // The debouncing listener forwards to onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgSerach = Utils.findRequiredViewAsType(source, R.id.img_serach, "field 'imgSerach'", ImageView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.imgZhifu = Utils.findRequiredViewAsType(source, R.id.img_zhifu, "field 'imgZhifu'", ImageView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    target.checkZfb = Utils.findRequiredViewAsType(source, R.id.check_zfb, "field 'checkZfb'", CheckBox.class);
    target.rel01 = Utils.findRequiredViewAsType(source, R.id.rel01, "field 'rel01'", RelativeLayout.class);
    target.imgWeixin = Utils.findRequiredViewAsType(source, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.checkWx = Utils.findRequiredViewAsType(source, R.id.check_wx, "field 'checkWx'", CheckBox.class);
    target.rel03 = Utils.findRequiredViewAsType(source, R.id.rel03, "field 'rel03'", RelativeLayout.class);
    target.tvZhifu01 = Utils.findRequiredViewAsType(source, R.id.tv_zhifu01, "field 'tvZhifu01'", TextView.class);
    target.tvZhifu02 = Utils.findRequiredViewAsType(source, R.id.tv_zhifu02, "field 'tvZhifu02'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQrsh = Utils.findRequiredViewAsType(source, R.id.tv_qrsh, "field 'tvQrsh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qrsh, "field 'rlQrsh' and method 'onViewClicked'");
    target.rlQrsh = Utils.castView(view, R.id.rl_qrsh, "field 'rlQrsh'", RelativeLayout.class);
    view2131297715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rel02 = Utils.findRequiredViewAsType(source, R.id.rel02, "field 'rel02'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.imgSerach = null;
    target.topLlParents = null;
    target.imgZhifu = null;
    target.tvZhifu = null;
    target.checkZfb = null;
    target.rel01 = null;
    target.imgWeixin = null;
    target.tvWeixin = null;
    target.checkWx = null;
    target.rel03 = null;
    target.tvZhifu01 = null;
    target.tvZhifu02 = null;
    target.tvMoney = null;
    target.tvQrsh = null;
    target.rlQrsh = null;
    target.rel02 = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;

    this.target = null;
  }
}
