/*
 * Binds the seven views of an address list row to the fields of AddressListAdapter.ViewHolder and
 * clears them again. The constructor looks up each view by id in the row and assigns it to the
 * holder. unbind nulls the same fields and drops the holder reference, so a binding can be cleared
 * only once.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AddressListAdapter$ViewHolder_ViewBinding<T extends AddressListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it is null after unbind.
   */
  protected T target;

  @UiThread
  public AddressListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted field name appears in that failure's message.
    target.itemAddTvName = Utils.findRequiredViewAsType(source, R.id.item_add_tv_name, "field 'itemAddTvName'", TextView.class);
    target.itemAddTvMobile = Utils.findRequiredViewAsType(source, R.id.item_add_tv_mobile, "field 'itemAddTvMobile'", TextView.class);
    target.itemAddTvAddress = Utils.findRequiredViewAsType(source, R.id.item_add_tv_address, "field 'itemAddTvAddress'", TextView.class);
    target.itemAddCbDefault = Utils.findRequiredViewAsType(source, R.id.item_add_cb_default, "field 'itemAddCbDefault'", CheckBox.class);
    target.itemAddTvDefault = Utils.findRequiredViewAsType(source, R.id.item_add_tv_default, "field 'itemAddTvDefault'", TextView.class);
    target.itemAddTvEdit = Utils.findRequiredViewAsType(source, R.id.item_add_tv_edit, "field 'itemAddTvEdit'", TextView.class);
    target.itemAddTvDelete = Utils.findRequiredViewAsType(source, R.id.item_add_tv_delete, "field 'itemAddTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAddTvName = null;
    target.itemAddTvMobile = null;
    target.itemAddTvAddress = null;
    target.itemAddCbDefault = null;
    target.itemAddTvDefault = null;
    target.itemAddTvEdit = null;
    target.itemAddTvDelete = null;

    this.target = null;
  }
}
