/*
 * Binds six views from the goods detail fragment's layout into its fields by id and type, with no
 * click handlers. unbind nulls the fields and throws if called twice.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.example.dudao.R;
import com.example.dudao.widget.RecyclerViewForScrollView;

public class GoodsDetailFragment_ViewBinding<T extends GoodsDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XStateController.class);
    target.mTvBookDetail = Utils.findRequiredViewAsType(source, R.id.tv_book_detail, "field 'mTvBookDetail'", TextView.class);
    target.mTvAutherDetail = Utils.findRequiredViewAsType(source, R.id.tv_auther_detail, "field 'mTvAutherDetail'", TextView.class);
    target.mBookDetailPressInfo = Utils.findRequiredViewAsType(source, R.id.book_detail_press_info, "field 'mBookDetailPressInfo'", RecyclerViewForScrollView.class);
    target.mBooksDetail = Utils.findRequiredViewAsType(source, R.id.books_detail, "field 'mBooksDetail'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, and after this the fragment's view fields are null, so the WebView
    // callbacks and lifecycle methods rely on their null checks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mContentLayout = null;
    target.mTvBookDetail = null;
    target.mTvAutherDetail = null;
    target.mBookDetailPressInfo = null;
    target.mBooksDetail = null;

    this.target = null;
  }
}
