/*
 * Connects a BuyBookChapterActivity to its layout. The constructor looks up five display views and
 * three buttons inside the given root view and stores them in the activity's fields. Clicks on
 * each button go to the activity's single onViewClicked handler. The button views are also kept
 * here so that unbind can detach their listeners later; unbind clears the activity's fields and
 * this binding's own references, and may run once per binding.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class BuyBookChapterActivity_ViewBinding<T extends BuyBookChapterActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are held here only so unbind can remove their click listeners after the
   * activity's fields are cleared.
   */
  private View btBuyChapterView;

  private View btBuyAllEbookView;

  private View btBuyThisChapterView;

  /**
   * Every lookup is required, so the layout must contain each listed id with a matching view type;
   * the description string names the field or method in the exception thrown when a lookup fails.
   */
  @UiThread
  public BuyBookChapterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvChapterIndex = Utils.findRequiredViewAsType(source, R.id.tv_chapter_index, "field 'tvChapterIndex'", TextView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvChapterPrice = Utils.findRequiredViewAsType(source, R.id.tv_chapter_price, "field 'tvChapterPrice'", TextView.class);
    target.tvVirtualCoin = Utils.findRequiredViewAsType(source, R.id.tv_virtual_coin, "field 'tvVirtualCoin'", TextView.class);
    target.cbAutoBuyChapter = Utils.findRequiredViewAsType(source, R.id.cb_auto_buy_chapter, "field 'cbAutoBuyChapter'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_buy_chapter, "field 'btBuyChapter' and method 'onViewClicked'");
    target.btBuyChapter = Utils.castView(view, R.id.bt_buy_chapter, "field 'btBuyChapter'", Button.class);
    btBuyChapterView = view;
    // All three buttons share one handler, so onViewClicked has to tell them apart by view id; the
    // debouncing listener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy_all_ebook, "field 'btBuyAllEbook' and method 'onViewClicked'");
    target.btBuyAllEbook = Utils.castView(view, R.id.bt_buy_all_ebook, "field 'btBuyAllEbook'", Button.class);
    btBuyAllEbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy_this_chapter, "field 'btBuyThisChapter' and method 'onViewClicked'");
    target.btBuyThisChapter = Utils.castView(view, R.id.bt_buy_this_chapter, "field 'btBuyThisChapter'", Button.class);
    btBuyThisChapterView = view;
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
    // A second unbind finds target already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvChapterIndex = null;
    target.tvChapterName = null;
    target.tvChapterPrice = null;
    target.tvVirtualCoin = null;
    target.cbAutoBuyChapter = null;
    target.btBuyChapter = null;
    target.btBuyAllEbook = null;
    target.btBuyThisChapter = null;

    // Listeners are removed before the references are dropped so the buttons stop holding
    // callbacks that reach the activity.
    btBuyChapterView.setOnClickListener(null);
    btBuyChapterView = null;
    btBuyAllEbookView.setOnClickListener(null);
    btBuyAllEbookView = null;
    btBuyThisChapterView.setOnClickListener(null);
    btBuyThisChapterView = null;

    this.target = null;
  }
}
