/*
 * Connects GoodsMsgFragment's @BindView fields to the views inside a layout root. Each view is
 * looked up by id, and the lookup fails if a required view is missing or has the wrong type. The
 * three clickable views get a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * reverses all of this: it nulls the fields, detaches the listeners and clears the target, and a
 * second call throws IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.RecyclerViewForScrollView;

public class GoodsMsgFragment_ViewBinding<T extends GoodsMsgFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  protected T target;

  /**
   * Holds the clickable view so unbind can remove its listener later; the same holds for the two
   * fields below.
   */
  private View view2131298349;

  private View view2131298111;

  private View view2131298112;

  @UiThread
  public GoodsMsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mTvChargeLast = Utils.findRequiredViewAsType(source, R.id.tv_charge_last, "field 'mTvChargeLast'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_style, "field 'mTvStyle' and method 'onViewClicked'");
    target.mTvStyle = Utils.castView(view, R.id.tv_style, "field 'mTvStyle'", TextView.class);
    view2131298349 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, so onViewClicked does
    // not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_comment, "field 'mTvGoComment' and method 'onViewClicked'");
    target.mTvGoComment = Utils.castView(view, R.id.tv_go_comment, "field 'mTvGoComment'", TextView.class);
    view2131298111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_layout, "field 'mLlGoodsLayout'", LinearLayout.class);
    target.mIvBooksPic = Utils.findRequiredViewAsType(source, R.id.iv_books_pic, "field 'mIvBooksPic'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvBookName'", TextView.class);
    target.mTvAutherName = Utils.findRequiredViewAsType(source, R.id.tv_auther_name, "field 'mTvAutherName'", TextView.class);
    target.mTvBooksCharge = Utils.findRequiredViewAsType(source, R.id.tv_books_charge, "field 'mTvBooksCharge'", TextView.class);
    target.mTvBooksLine = Utils.findRequiredViewAsType(source, R.id.tv_books_line, "field 'mTvBooksLine'", TextView.class);
    target.mTvChargeBooksLast = Utils.findRequiredViewAsType(source, R.id.tv_charge_books_last, "field 'mTvChargeBooksLast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_ebooks, "field 'mTvGoEbooks' and method 'onViewClicked'");
    target.mTvGoEbooks = Utils.castView(view, R.id.tv_go_ebooks, "field 'mTvGoEbooks'", TextView.class);
    view2131298112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlBookLayout = Utils.findRequiredViewAsType(source, R.id.ll_book_layout, "field 'mLlBookLayout'", LinearLayout.class);
    target.mItemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'mItemRecycler'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the fields and listeners are already gone by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvCharge = null;
    target.mTvLine = null;
    target.mTvChargeLast = null;
    target.mTvStyle = null;
    target.mTvCommentNum = null;
    target.mTvGoComment = null;
    target.mLlGoodsLayout = null;
    target.mIvBooksPic = null;
    target.mTvBookName = null;
    target.mTvAutherName = null;
    target.mTvBooksCharge = null;
    target.mTvBooksLine = null;
    target.mTvChargeBooksLast = null;
    target.mTvGoEbooks = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mLlBookLayout = null;
    target.mItemRecycler = null;

    // Removing the listener drops the reference to the fragment held through the forwarding
    // callback.
    view2131298349.setOnClickListener(null);
    view2131298349 = null;
    view2131298111.setOnClickListener(null);
    view2131298111 = null;
    view2131298112.setOnClickListener(null);
    view2131298112 = null;

    this.target = null;
  }
}
