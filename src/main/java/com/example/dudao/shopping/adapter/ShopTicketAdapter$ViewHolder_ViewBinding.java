/*
 * Wires a ShopTicketAdapter.ViewHolder to its ticket row. The constructor looks up eight views by
 * id in the source view: the shop label, the type icon, the amount, range, limit, end-time and
 * claim texts, and the background layout. It assigns each view to the matching holder field, and
 * unbind later nulls every field and the stored target.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ShopTicketAdapter$ViewHolder_ViewBinding<T extends ShopTicketAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopTicketAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, when the id is missing or the view has a different
    // type. The layout therefore has to provide all eight ids.
    target.mTvTicketShop = Utils.findRequiredViewAsType(source, R.id.tv_ticket_shop, "field 'mTvTicketShop'", TextView.class);
    target.mIvTicketType = Utils.findRequiredViewAsType(source, R.id.iv_ticket_type, "field 'mIvTicketType'", ImageView.class);
    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'mTvStyle'", TextView.class);
    target.mTvUseFor = Utils.findRequiredViewAsType(source, R.id.tv_use_for, "field 'mTvUseFor'", TextView.class);
    target.mTvUseSort = Utils.findRequiredViewAsType(source, R.id.tv_use_sort, "field 'mTvUseSort'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvGetMode = Utils.findRequiredViewAsType(source, R.id.tv_get_mode, "field 'mTvGetMode'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first call clears the fields; any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTicketShop = null;
    target.mIvTicketType = null;
    target.mTvStyle = null;
    target.mTvUseFor = null;
    target.mTvUseSort = null;
    target.mTvEndTime = null;
    target.mTvGetMode = null;
    target.mLlLayout = null;

    this.target = null;
  }
}
