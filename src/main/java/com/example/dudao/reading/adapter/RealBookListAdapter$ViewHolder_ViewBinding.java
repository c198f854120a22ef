/*
 * Binds the eight child views of a physical-book row onto a RealBookListAdapter.ViewHolder and
 * later releases them. The constructor finds each view by resource id inside the source view,
 * checks its class and writes it into the matching holder field. unbind nulls all eight fields and
 * then its own target reference, so only the first call succeeds.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class RealBookListAdapter$ViewHolder_ViewBinding<T extends RealBookListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RealBookListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, and the error names the quoted field.
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvPressName = Utils.findRequiredViewAsType(source, R.id.tv_press_name, "field 'tvPressName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tvBookPrice'", TextView.class);
    target.tvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'tvGoBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind throw, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBookImg = null;
    target.ivShopLogo = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvPressName = null;
    target.tvShopName = null;
    target.tvBookPrice = null;
    target.tvGoBuy = null;

    this.target = null;
  }
}
