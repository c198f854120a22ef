/*
 * Wires a PopWindowManager to the inflated popup view: it looks up each annotated view by id,
 * casts it to the field's type and assigns it. It also routes clicks on the five action views to
 * onViewClicked. References to those views are kept so that unbind can detach the listeners and
 * clear the target's fields.
 */
package com.example.dudao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * Holds the target between construction and unbind; a null target marks the bindings as already
 * released.
 */
public class PopWindowManager_ViewBinding<T extends PopWindowManager> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener this binding installed.
   */
  private View ivLessView;

  private View ivAddView;

  private View tvAddCarView;

  private View tvNowPayView;

  private View ivCloseView;

  @UiThread
  public PopWindowManager_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup: it fails at bind time if the id is missing from the layout or the view
    // has a different type, rather than leaving a null field.
    target.mTvSelectCharge = Utils.findRequiredViewAsType(source, R.id.tv_select_charge, "field 'mTvSelectCharge'", TextView.class);
    target.mPopArtGoodsSpecsSl = Utils.findRequiredViewAsType(source, R.id.pop_art_goods_specs_sl, "field 'mPopArtGoodsSpecsSl'", ScrollView.class);
    View view;
    // iv_less serves both as a bound field and as a click source, so one lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_less, "field 'mIvLess' and method 'onViewClicked'");
    target.mIvLess = Utils.castView(view, R.id.iv_less, "field 'mIvLess'", ImageView.class);
    ivLessView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPopArtGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.pop_art_goods_pic_iv, "field 'mPopArtGoodsPicIv'", ImageView.class);
    // tv_add_car, tv_now_pay and iv_close have no field in the target; they are looked up only to
    // attach click handling.
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_pay, "method 'onViewClicked'");
    tvNowPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings so that the target and the views no longer refer to each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the target's view fields; any later use of them in PopWindowManager will fail.
    target.mTvSelectCharge = null;
    target.mPopArtGoodsSpecsSl = null;
    target.mIvLess = null;
    target.mTvNum = null;
    target.mIvAdd = null;
    target.mPopArtGoodsPicIv = null;

    // Each listener is removed before its reference is dropped, so a click after unbind can no
    // longer reach onViewClicked.
    ivLessView.setOnClickListener(null);
    ivLessView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    tvNowPayView.setOnClickListener(null);
    tvNowPayView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
