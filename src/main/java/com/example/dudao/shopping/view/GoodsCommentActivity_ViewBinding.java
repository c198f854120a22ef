/*
 * Binds views from the goods-comment activity's layout onto fields of a GoodsCommentActivity, and
 * releases them again. The constructor looks up each view by id and assigns it to the target. It
 * routes clicks on the right-hand top text and the left top icon to the target's onViewClicked.
 * unbind() must be called at most once after construction: it nulls every bound field, detaches
 * both click listeners and drops the target.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;

public class GoodsCommentActivity_ViewBinding<T extends GoodsCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the listener attached to this view.
   */
  private View topTvRightView;

  private View topIvIconLeftView;

  @UiThread
  public GoodsCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so a layout change fails at bind time rather than later.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, which is why the raw view is cast
    // separately and also stored.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsCommentIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.goods_comment_iv_goods_logo, "field 'goodsCommentIvGoodsLogo'", ImageView.class);
    target.goodsCommentTvGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_goods_name, "field 'goodsCommentTvGoodsName'", TextView.class);
    target.goodsCommentTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_goods_price, "field 'goodsCommentTvGoodsPrice'", TextView.class);
    target.mTvGoodsStyle = Utils.findRequiredViewAsType(source, R.id.tv_goods_style, "field 'mTvGoodsStyle'", TextView.class);
    target.goodsCommentEtContent = Utils.findRequiredViewAsType(source, R.id.goods_comment_et_content, "field 'goodsCommentEtContent'", EditText.class);
    target.goodsCommentTvContentNum = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_content_num, "field 'goodsCommentTvContentNum'", TextView.class);
    target.itemCartGoodsNum = Utils.findRequiredViewAsType(source, R.id.item_cart_goods_num, "field 'itemCartGoodsNum'", TextView.class);
    target.goodsCommentRecyclePic = Utils.findRequiredViewAsType(source, R.id.goods_comment_recycle_pic, "field 'goodsCommentRecyclePic'", XRecyclerView.class);
    // The left icon gets no field, only a listener. Both listeners pass the clicked view to the
    // same onViewClicked, so the target must tell them apart by the view.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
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
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.goodsCommentIvGoodsLogo = null;
    target.goodsCommentTvGoodsName = null;
    target.goodsCommentTvGoodsPrice = null;
    target.mTvGoodsStyle = null;
    target.goodsCommentEtContent = null;
    target.goodsCommentTvContentNum = null;
    target.itemCartGoodsNum = null;
    target.goodsCommentRecyclePic = null;

    // The listeners capture target, so they are removed to stop these views from keeping the
    // activity reachable.
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
