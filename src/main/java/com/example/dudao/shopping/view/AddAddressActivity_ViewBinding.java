/*
 * Butter Knife binding for AddAddressActivity. The constructor looks up each required view in
 * source, casts it and assigns it to the activity's field. Clicks on the back icon, the save text
 * and the area text are routed to onViewClicked through debouncing listeners. The three clickable
 * views are kept so that unbind can detach their listeners, and unbind then clears the activity's
 * fields; a second unbind throws.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields exist only so that unbind can remove their click listeners.
   */
  private View topIvIconLeftView;

  private View topTvRightView;

  private View addressAddTvAreaView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressAddEtName = Utils.findRequiredViewAsType(source, R.id.address_add_et_name, "field 'addressAddEtName'", EditText.class);
    target.addressAddEtMobile = Utils.findRequiredViewAsType(source, R.id.address_add_et_mobile, "field 'addressAddEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_add_tv_area, "field 'addressAddTvArea' and method 'onViewClicked'");
    target.addressAddTvArea = Utils.castView(view, R.id.address_add_tv_area, "field 'addressAddTvArea'", TextView.class);
    addressAddTvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressAddEtAddress = Utils.findRequiredViewAsType(source, R.id.address_add_et_address, "field 'addressAddEtAddress'", EditText.class);
    // The back icon has no field on the activity, only a click handler, so it is looked up but not
    // assigned.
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
    // Guard against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.addressAddEtName = null;
    target.addressAddEtMobile = null;
    target.addressAddTvArea = null;
    target.addressAddEtAddress = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    addressAddTvAreaView.setOnClickListener(null);
    addressAddTvAreaView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    // Clearing target last is what makes the guard above throw on any later call.
    this.target = null;
  }
}
