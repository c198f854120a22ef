/*
 * Connects BoundPhoneActivity's fields and click handler to the views of its layout. The
 * constructor looks up each view by id in source, casts it and stores it on the target. The six
 * clickable views also get a listener that forwards to onViewClicked, and they are kept in fields
 * so unbind can detach those listeners. unbind clears every target field and listener and works
 * only once.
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

public class BoundPhoneActivity_ViewBinding<T extends BoundPhoneActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener set on it.
   */
  private View view2131297929;

  private View view2131297009;

  private View view2131296599;

  private View view2131296580;

  private View view2131298106;

  private View view2131297707;

  @UiThread
  public BoundPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing from the layout or the view has
    // another type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    View view;
    // Looks the view up and casts it in two steps, because the same view must get both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // The debouncing listener ignores a rapid repeat click before forwarding to onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.iv_delete_mobile, "field 'ivDeleteMobile' and method 'onViewClicked'");
    target.ivDeleteMobile = Utils.castView(view, R.id.iv_delete_mobile, "field 'ivDeleteMobile'", ImageView.class);
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks here still reach onViewClicked, which has no case for this id and so leaves them
    // without effect.
    view = Utils.findRequiredView(source, R.id.et_moblie, "field 'etMoblie' and method 'onViewClicked'");
    target.etMoblie = Utils.castView(view, R.id.et_moblie, "field 'etMoblie'", AutoCompleteTextView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onViewClicked'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rl_next_step, "field 'rlNextStep' and method 'onViewClicked'");
    target.rlNextStep = Utils.castView(view, R.id.rl_next_step, "field 'rlNextStep'", RelativeLayout.class);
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
    // A second call throws instead of clearing twice.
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
    target.ivDeleteMobile = null;
    target.etMoblie = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.promptMsg = null;
    target.rlNextStep = null;

    // Listeners are removed so the views no longer hold the activity through the forwarding
    // callbacks.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131298106.setOnClickListener(null);
    view2131298106 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;

    this.target = null;
  }
}
