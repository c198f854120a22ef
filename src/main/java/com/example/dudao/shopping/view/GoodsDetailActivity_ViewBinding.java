/*
 * Binds the goods-detail activity's views from an inflated layout into its fields and sends clicks
 * on seven of them to one onViewClicked method, which must tell the buttons apart by the view it
 * receives. The constructor looks up each id under source, checks its type, stores it in target,
 * and keeps each clickable view in a private field. unbind undoes all of it: it nulls the ten
 * target fields, removes the seven listeners and drops target, so a second call throws.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * T lets this binder fill the fields of GoodsDetailActivity or any subclass; the fields are
 * assigned directly, so they cannot be private.
 */
public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * view2131296978 and the six view… fields below each hold one clickable view, kept only so
   * unbind can remove its click listener.
   */
  private View view2131296978;

  private View view2131297115;

  private View view2131298044;

  private View view2131298116;

  private View view2131298318;

  private View view2131297973;

  private View view2131298254;

  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw view is found first and then cast, so the same object becomes the field value and
    // the host of the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296978 = view;
    // All seven debounced listeners pass the clicked view to the same target.onViewClicked, so the
    // activity must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout and view pager get no listener, so they are found and cast in one call and
    // not kept for unbind.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_car, "field 'mTvGoodsCar' and method 'onViewClicked'");
    target.mTvGoodsCar = Utils.castView(view, R.id.tv_goods_car, "field 'mTvGoodsCar'", TextView.class);
    view2131298116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onViewClicked'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", TextView.class);
    view2131298318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'mTvAddCar' and method 'onViewClicked'");
    target.mTvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'mTvAddCar'", TextView.class);
    view2131297973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'mTvPayNow' and method 'onViewClicked'");
    target.mTvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'mTvPayNow'", TextView.class);
    view2131298254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's view fields are null, so any activity code running after
    // unbind must null-check them.
    target.mIvBack = null;
    target.mTablayout = null;
    target.mIvShare = null;
    target.mViewpager = null;
    target.mTvCollect = null;
    target.mTvGoodsCar = null;
    target.mTvService = null;
    target.mTvAddCar = null;
    target.mTvPayNow = null;
    target.mLlBottomLayout = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the activity.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131298116.setOnClickListener(null);
    view2131298116 = null;
    view2131298318.setOnClickListener(null);
    view2131298318 = null;
    view2131297973.setOnClickListener(null);
    view2131297973 = null;
    view2131298254.setOnClickListener(null);
    view2131298254 = null;

    this.target = null;
  }
}
