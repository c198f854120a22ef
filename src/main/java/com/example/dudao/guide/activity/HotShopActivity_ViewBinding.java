/*
 * Wires a HotShopActivity to its layout: it assigns twelve views, including the WebView, the
 * XStateController and the shop and goods rows, to the target's fields. Clicks on ll_shoplayout
 * and top_iv_icon_left go to the target's onViewClicked(View) through debouncing listeners. The
 * two clickable views and the target are kept so unbind() can null every field and detach both
 * listeners, and a second unbind() throws.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.example.dudao.R;

public class HotShopActivity_ViewBinding<T extends HotShopActivity> implements Unbinder {
  /**
   * Holds the activity until unbind(); the activity's own null checks on webView and contentLayout
   * guard against use after this clears those fields.
   */
  protected T target;

  private View view2131297308;

  private View view2131297929;

  @UiThread
  public HotShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails here, with the quoted
    // field name in the error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mOrderShopLogoIv = Utils.findRequiredViewAsType(source, R.id.order_shop_logo_iv, "field 'mOrderShopLogoIv'", ImageView.class);
    target.mOrderShopNameTv = Utils.findRequiredViewAsType(source, R.id.order_shop_name_tv, "field 'mOrderShopNameTv'", TextView.class);
    target.mItemOrderGoodsLogoIv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_logo_iv, "field 'mItemOrderGoodsLogoIv'", ImageView.class);
    target.mItemOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_name_tv, "field 'mItemOrderGoodsNameTv'", TextView.class);
    target.mItemOrderGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_desc_tv, "field 'mItemOrderGoodsDescTv'", TextView.class);
    target.mLlGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_layout, "field 'mLlGoodsLayout'", LinearLayout.class);
    // ll_shoplayout is both a field and a click source; the view is looked up once and then cast,
    // so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.ll_shoplayout, "field 'mLlShopLayout' and method 'onViewClicked'");
    target.mLlShopLayout = Utils.castView(view, R.id.ll_shoplayout, "field 'mLlShopLayout'", LinearLayout.class);
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for clicks, with no field on the target.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call would otherwise fail on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.contentLayout = null;
    target.topTvTitleMiddle = null;
    target.mTvTime = null;
    target.mTvNum = null;
    target.mOrderShopLogoIv = null;
    target.mOrderShopNameTv = null;
    target.mItemOrderGoodsLogoIv = null;
    target.mItemOrderGoodsNameTv = null;
    target.mItemOrderGoodsDescTv = null;
    target.mLlGoodsLayout = null;
    target.mLlShopLayout = null;

    // Detaching the listeners ensures that the debounced callbacks can no longer reach a target
    // whose fields are already null.
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    // Cleared last, so any later unbind() trips the guard at the top.
    this.target = null;
  }
}
