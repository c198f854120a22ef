/*
 * Wires AddCustomBookActivity's annotated view fields and its onViewClicked handler to views found
 * under a given root view, and undoes that wiring. The constructor looks up each view by id, casts
 * it to the field's type and stores it on the target. It also gives the cover image, confirm
 * button and back icon debounced click listeners that forward to onViewClicked. unbind nulls the
 * target's view fields, removes those three listeners and clears target, so calling it again
 * throws.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AddCustomBookActivity_ViewBinding<T extends AddCustomBookActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These three fields keep the listener-bearing views only so unbind can detach their listeners;
   * the back icon has no matching field on the activity.
   */
  private View view2131297929;

  private View view2131296985;

  private View view2131296390;

  @UiThread
  public AddCustomBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // findRequiredView is followed by castView because this view both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_book_img, "field 'ivBookImg' and method 'onViewClicked'");
    target.ivBookImg = Utils.castView(view, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    view2131296985 = view;
    // A debounced listener, so quick repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'etBookName'", EditText.class);
    target.etBookAuthor = Utils.findRequiredViewAsType(source, R.id.et_book_author, "field 'etBookAuthor'", EditText.class);
    target.etBookPress = Utils.findRequiredViewAsType(source, R.id.et_book_press, "field 'etBookPress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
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
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.ivBookImg = null;
    target.etBookName = null;
    target.etBookAuthor = null;
    target.etBookPress = null;
    target.btConfirm = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
