/*
 * Wires a GoodsSearchActivity to its inflated layout. The constructor looks up each required view
 * in the source tree and stores it in the activity's fields. It also attaches debounced click
 * listeners to five views, and all five forward to the single onViewClicked(View) handler. The
 * click views are kept in private fields so that unbind can later detach their listeners. unbind
 * clears every field set on the activity, removes the listeners and drops its own target
 * reference, so a second call throws IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class GoodsSearchActivity_ViewBinding<T extends GoodsSearchActivity> implements Unbinder {
  /**
   * Activity whose fields are populated; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The view found by rl_max, kept only so unbind can remove its click listener; the four fields
   * below do the same for iv_back, rl_hot, rl_charge and rl_store, in that order.
   */
  private View view2131297706;

  private View view2131296978;

  private View view2131297698;

  private View view2131297676;

  private View view2131297723;

  @UiThread
  public GoodsSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view is not the
    // requested class, and the quoted string names the field in that error message.
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", AppCompatEditText.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTvMaxtrue = Utils.findRequiredViewAsType(source, R.id.tv_maxtrue, "field 'mTvMaxtrue'", TextView.class);
    target.mLineMax = Utils.findRequiredView(source, R.id.line_max, "field 'mLineMax'");
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    target.mLineHot = Utils.findRequiredView(source, R.id.line_hot, "field 'mLineHot'");
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mLineCharge = Utils.findRequiredView(source, R.id.line_charge, "field 'mLineCharge'");
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    target.mLineStore = Utils.findRequiredView(source, R.id.line_store, "field 'mLineStore'");
    target.mGoodBar = Utils.findRequiredViewAsType(source, R.id.goodsbar, "field 'mGoodBar'", LinearLayout.class);
    // rl_max is both a bound field and a click source, so it is fetched once as a plain View, cast
    // to RelativeLayout for the field, and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.rl_max, "field 'mRlMax' and method 'onViewClicked'");
    target.mRlMax = Utils.castView(view, R.id.rl_max, "field 'mRlMax'", RelativeLayout.class);
    view2131297706 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvChargeP = Utils.findRequiredViewAsType(source, R.id.iv_charge_p, "field 'mIvChargeP'", ImageView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    // iv_back has no field; it is looked up only to attach the listener, and onViewClicked tells
    // it apart from the other sources by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot, "method 'onViewClicked'");
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_charge, "method 'onViewClicked'");
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store, "method 'onViewClicked'");
    view2131297723 = view;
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
    // Copied to a local so that the null check and the field clearing use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdSearch = null;
    target.mFrameLayout = null;
    target.mTvMaxtrue = null;
    target.mLineMax = null;
    target.mTvHot = null;
    target.mLineHot = null;
    target.mTvCharge = null;
    target.mLineCharge = null;
    target.mTvStore = null;
    target.mLineStore = null;
    target.mGoodBar = null;
    target.mRlMax = null;
    target.mIvChargeP = null;
    target.mXrecyclerLayout = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // anonymous listeners that capture target.
    view2131297706.setOnClickListener(null);
    view2131297706 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131297723.setOnClickListener(null);
    view2131297723 = null;

    // Cleared last; after this, the guard above makes any further unbind call fail.
    this.target = null;
  }
}
