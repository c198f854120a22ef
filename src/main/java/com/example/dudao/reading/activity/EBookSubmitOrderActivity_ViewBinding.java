/*
 * Butter Knife binding for EBookSubmitOrderActivity. The constructor finds each bound view by id
 * and casts it, and a missing id or wrong type fails with the quoted field name. It also routes
 * clicks on tv_confirm and top_iv_icon_left to onViewClicked through debouncing listeners. unbind
 * undoes all of this: it nulls the fields, detaches both listeners and drops the target.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class EBookSubmitOrderActivity_ViewBinding<T extends EBookSubmitOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept only so unbind can remove their listeners.
   */
  private View tvConfirmView;

  private View topIvIconLeftView;

  @UiThread
  public EBookSubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'tvBookDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoinUsedNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_used_num, "field 'tvCoinUsedNum'", TextView.class);
    target.swCoinUsed = Utils.findRequiredViewAsType(source, R.id.sw_coin_used, "field 'swCoinUsed'", Switch.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.cbWeChatPay = Utils.findRequiredViewAsType(source, R.id.cb_we_chat_pay, "field 'cbWeChatPay'", RadioButton.class);
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", RadioButton.class);
    // tv_confirm is looked up once as a plain View. That same instance fills the tvConfirm field
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity and only gets a listener.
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
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitleMiddle = null;
    target.ivBookImg = null;
    target.tvBookName = null;
    target.tvBookDesc = null;
    target.tvPrice = null;
    target.tvCoinUsedNum = null;
    target.swCoinUsed = null;
    target.tvOrderPrice = null;
    target.cbWeChatPay = null;
    target.cbAliPay = null;
    target.tvConfirm = null;

    // Listeners are detached before the references are dropped so the views no longer point back
    // at the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
