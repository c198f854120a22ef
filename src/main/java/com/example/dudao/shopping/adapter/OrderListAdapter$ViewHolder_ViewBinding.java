/*
 * Attaches the nine view fields of an OrderListAdapter.ViewHolder to views in an order item
 * layout. One field is a RecyclerViewForScrollView and the rest are TextViews. The constructor
 * resolves each field by id and expected type under the source view. unbind sets the same nine
 * fields to null and then clears the stored holder. Calls must go construct first and then unbind
 * once, because the null check in unbind rejects a second call.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.RecyclerViewForScrollView;

public class OrderListAdapter$ViewHolder_ViewBinding<T extends OrderListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OrderListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.orderShopNameTv = Utils.findRequiredViewAsType(source, R.id.order_shop_name_tv, "field 'orderShopNameTv'", TextView.class);
        target.orderShopStatue = Utils.findRequiredViewAsType(source, R.id.order_shop_statue, "field 'orderShopStatue'", TextView.class);
        target.orderShopButtonMenuTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_menu_tv, "field 'orderShopButtonMenuTv'", TextView.class);
        // Only this lookup expects a RecyclerViewForScrollView; a view of another type under this
        // id makes construction fail instead of being assigned.
        target.orderListGoodsRecycle = Utils.findRequiredViewAsType(source, R.id.order_list_goods_recycle, "field 'orderListGoodsRecycle'", RecyclerViewForScrollView.class);
        target.orderShopGoodNumTv = Utils.findRequiredViewAsType(source, R.id.order_shop_good_num_tv, "field 'orderShopGoodNumTv'", TextView.class);
        target.orderShopMoneySumTv = Utils.findRequiredViewAsType(source, R.id.order_shop_money_sum_tv, "field 'orderShopMoneySumTv'", TextView.class);
        target.orderShopFreightTv = Utils.findRequiredViewAsType(source, R.id.order_shop_freight_tv, "field 'orderShopFreightTv'", TextView.class);
        target.orderShopButtonLeftTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_left_tv, "field 'orderShopButtonLeftTv'", TextView.class);
        target.orderShopButtonRightTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_right_tv, "field 'orderShopButtonRightTv'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderShopNameTv = null;
        target.orderShopStatue = null;
        target.orderShopButtonMenuTv = null;
        target.orderListGoodsRecycle = null;
        target.orderShopGoodNumTv = null;
        target.orderShopMoneySumTv = null;
        target.orderShopFreightTv = null;
        target.orderShopButtonLeftTv = null;
        target.orderShopButtonRightTv = null;

        // Clearing target only after all nine fields are nulled is what marks this binding as used
        // up for the check above.
        this.target = null;
    }
}
