/*
 * Wires AuthorCrowedOrderActivity's bound fields to views found under source, and routes clicks on
 * four views to its onViewClicked. The constructor looks up each id, casts it to the field's type
 * and stores it on the target. unbind reverses this: it nulls every field, removes the four click
 * listeners and clears target. Create one instance per binding, and call unbind at most once,
 * because a second call throws.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
 * The type parameter lets a subclass of the activity be bound by the same code.
 */
public class AuthorCrowedOrderActivity_ViewBinding<T extends AuthorCrowedOrderActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind checks it to detect that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * This and the next three fields keep the clickable views themselves, so unbind can still remove
   * their listeners after the target's fields are nulled.
   */
  private View view2131297929;

  private View view2131297169;

  private View view2131298130;

  private View view2131297166;

  /**
   * Any id missing under source, or a view of the wrong type, makes Butter Knife throw; the quoted
   * text names the field and method for that error message.
   */
  @UiThread
  public AuthorCrowedOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // A click-bound id is looked up once, then cast for the field and kept in the matching view
    // field, so one view serves both uses.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvLeft = Utils.findRequiredViewAsType(source, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    target.imgSerach = Utils.findRequiredViewAsType(source, R.id.img_serach, "field 'imgSerach'", ImageView.class);
    target.tvSerachContent = Utils.findRequiredViewAsType(source, R.id.tv_serach_content, "field 'tvSerachContent'", TextView.class);
    target.imgBgSerach = Utils.findRequiredViewAsType(source, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    target.topIvIconRight = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    target.topIvIconRight02 = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right02, "field 'topIvIconRight02'", ImageView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tvShrName = Utils.findRequiredViewAsType(source, R.id.tv_shr_name, "field 'tvShrName'", TextView.class);
    target.tvShrPhone = Utils.findRequiredViewAsType(source, R.id.tv_shr_phone, "field 'tvShrPhone'", TextView.class);
    target.img02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img02'", ImageView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.tvShrAddress = Utils.findRequiredViewAsType(source, R.id.tv_shr_address, "field 'tvShrAddress'", TextView.class);
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
    target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line3, line5 and lines are stored as plain View, so no cast is needed.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTite = Utils.findRequiredViewAsType(source, R.id.tv_tite, "field 'tvTite'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvJg'", TextView.class);
    target.rl03 = Utils.findRequiredViewAsType(source, R.id.rl_03, "field 'rl03'", RelativeLayout.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.etBgCrowed = Utils.findRequiredViewAsType(source, R.id.et_bg_crowed, "field 'etBgCrowed'", EditText.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.tvMonFh = Utils.findRequiredViewAsType(source, R.id.tv_mon_fh, "field 'tvMonFh'", TextView.class);
    target.tvTotalPrices = Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextView.class);
    target.btAffirmOrder = Utils.findRequiredViewAsType(source, R.id.bt_affirm_order, "field 'btAffirmOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_heji is found last among the click targets; its listener forwards to the same
    // onViewClicked, which picks the action by view id.
    view = Utils.findRequiredView(source, R.id.tv_heji, "field 'tvHeji' and method 'onViewClicked'");
    target.tvHeji = Utils.castView(view, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    view2131298130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHeji = Utils.findRequiredViewAsType(source, R.id.layout_heji, "field 'layoutHeji'", RelativeLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes this check fail on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding references to the views after unbinding.
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topTvLeft = null;
    target.imgSerach = null;
    target.tvSerachContent = null;
    target.imgBgSerach = null;
    target.topIvIconRight = null;
    target.topIvIconRight02 = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.tv04 = null;
    target.tvShrName = null;
    target.tvShrPhone = null;
    target.img02 = null;
    target.tv05 = null;
    target.tvShrAddress = null;
    target.ivMore1 = null;
    target.layoutAddress = null;
    target.line3 = null;
    target.ivLogo = null;
    target.tvTite = null;
    target.tvContent = null;
    target.tvJg = null;
    target.rl03 = null;
    target.line5 = null;
    target.etBgCrowed = null;
    target.rlBar = null;
    target.scrollView = null;
    target.lines = null;
    target.tvMonFh = null;
    target.tvTotalPrices = null;
    target.btAffirmOrder = null;
    target.layout3 = null;
    target.tvHeji = null;
    target.layoutHeji = null;

    // The saved views are used because the target fields were cleared just above.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131298130.setOnClickListener(null);
    view2131298130 = null;

    this.target = null;
  }
}
