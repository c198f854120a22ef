/*
 * Connects the views of an inflated order-detail layout to fields of an OrderDetailActivity and
 * sends clicks on seven of those views to its onViewClicked(View). The constructor looks each view
 * up in source by id and casts it to the field's type. For each clickable view it also keeps the
 * View in a private field and attaches a debounced listener that passes the clicked view on, so
 * one handler can tell the seven sources apart. unbind is meant to run once after construction: it
 * nulls every target field the constructor set, detaches the seven listeners and drops target, so
 * a second call throws.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;

/**
 * Generic in T so the same binding code serves OrderDetailActivity or a subclass; the target
 * fields are assigned directly, so they cannot be private.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings were already
     * cleared.
     */
    protected T target;
    /**
     * These seven fields hold the clickable views only so that unbind can remove their listeners
     * later; they are not exposed to the activity.
     */
    private View view2131297416;
    private View view2131297415;
    private View view2131297273;
    private View view2131297431;
    private View view2131297433;
    private View view2131297432;
    private View view2131297929;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the quoted description if source
        // has no view with this id or the view is not a TextView, so a layout change shows up when
        // the binding is built.
        target.mOrderDetailTvStatue = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_statue, "field 'mOrderDetailTvStatue'", TextView.class);
        target.mOrderDetailTvOrderId = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_order_id, "field 'mOrderDetailTvOrderId'", TextView.class);
        // The lookup and the cast are split because the same plain View is needed for the listener
        // and for unbind; the description names both the field and the method so a failure shows
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.order_detail_tv_button_copy, "field 'mOrderDetailTvButtonCopy' and method 'onViewClicked'");
        target.mOrderDetailTvButtonCopy = Utils.castView(view, R.id.order_detail_tv_button_copy, "field 'mOrderDetailTvButtonCopy'", TextView.class);
        view2131297416 = view;
        // The anonymous listener captures target, so each view holds a reference back to the
        // activity until unbind sets its listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can branch on it, for
                // example by id.
                target.onViewClicked(p0);
            }
        });
        target.mOrderDetailTvOrderCreateDate = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_order_create_date, "field 'mOrderDetailTvOrderCreateDate'", TextView.class);
        target.mOrderDetailIvLogisticsIcon = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_logistics_icon, "field 'mOrderDetailIvLogisticsIcon'", ImageView.class);
        target.mOrderDetailTvLogisticsStatue = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_logistics_statue, "field 'mOrderDetailTvLogisticsStatue'", TextView.class);
        target.mOrderDetailTvLogisticsDate = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_logistics_date, "field 'mOrderDetailTvLogisticsDate'", TextView.class);
        // Tapping the logistics row goes to the same onViewClicked as every other click binding in
        // this class.
        view = Utils.findRequiredView(source, R.id.order_detail_rl_logistics, "field 'mOrderDetailRlLogistics' and method 'onViewClicked'");
        target.mOrderDetailRlLogistics = Utils.castView(view, R.id.order_detail_rl_logistics, "field 'mOrderDetailRlLogistics'", RelativeLayout.class);
        view2131297415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOwnName = Utils.findRequiredViewAsType(source, R.id.tv_own_name, "field 'mTvOwnName'", TextView.class);
        target.mTvOwnNum = Utils.findRequiredViewAsType(source, R.id.tv_own_num, "field 'mTvOwnNum'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mLlOwnTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_own_time_layout, "field 'mLlOwnTimeLayout'", LinearLayout.class);
        target.mLlOwnGet = Utils.findRequiredViewAsType(source, R.id.ll_own_get, "field 'mLlOwnGet'", LinearLayout.class);
        target.mTvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'mTvPostName'", TextView.class);
        target.mTvTeleNum = Utils.findRequiredViewAsType(source, R.id.tv_tele_num, "field 'mTvTeleNum'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mLlPostLayout = Utils.findRequiredViewAsType(source, R.id.ll_post_layout, "field 'mLlPostLayout'", LinearLayout.class);
        target.mLlPostGet = Utils.findRequiredViewAsType(source, R.id.ll_post_get, "field 'mLlPostGet'", LinearLayout.class);
        target.mOrderDetailTvShopName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_shop_name, "field 'mOrderDetailTvShopName'", TextView.class);
        // The goods list is only bound here; its adapter and data are set elsewhere.
        target.mOrderDetailRecycleGoods = Utils.findRequiredViewAsType(source, R.id.order_detail_recycle_goods, "field 'mOrderDetailRecycleGoods'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_contact_we, "field 'mLlContactWe' and method 'onViewClicked'");
        target.mLlContactWe = Utils.castView(view, R.id.ll_contact_we, "field 'mLlContactWe'", RelativeLayout.class);
        view2131297273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mOrderDetailTvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_goods_money, "field 'mOrderDetailTvGoodsMoney'", TextView.class);
        target.mOrderDetailTvCoin = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_coin, "field 'mOrderDetailTvCoin'", TextView.class);
        target.mOrderDetailTvFright = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_fright, "field 'mOrderDetailTvFright'", TextView.class);
        target.mOrderDetailTvCoinPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_coin_price, "field 'mOrderDetailTvCoinPrice'", TextView.class);
        target.mOrderDetailTvCard = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_card, "field 'mOrderDetailTvCard'", TextView.class);
        target.mOrderDetailTvTicket = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_ticket, "field 'mOrderDetailTvTicket'", TextView.class);
        target.mOrderDetailTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_money_count, "field 'mOrderDetailTvMoneyCount'", TextView.class);
        // The three bottom buttons (left, right, menu) follow the same find, cast, store and
        // listen steps, each with its own stored view field.
        view = Utils.findRequiredView(source, R.id.order_shop_button_left_tv, "field 'mOrderShopButtonLeftTv' and method 'onViewClicked'");
        target.mOrderShopButtonLeftTv = Utils.castView(view, R.id.order_shop_button_left_tv, "field 'mOrderShopButtonLeftTv'", TextView.class);
        view2131297431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_shop_button_right_tv, "field 'mOrderShopButtonRightTv' and method 'onViewClicked'");
        target.mOrderShopButtonRightTv = Utils.castView(view, R.id.order_shop_button_right_tv, "field 'mOrderShopButtonRightTv'", TextView.class);
        view2131297433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_shop_button_menu_tv, "field 'mOrderShopButtonMenuTv' and method 'onViewClicked'");
        target.mOrderShopButtonMenuTv = Utils.castView(view, R.id.order_shop_button_menu_tv, "field 'mOrderShopButtonMenuTv'", TextView.class);
        view2131297432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDescribeDetail = Utils.findRequiredViewAsType(source, R.id.tv_describe_detail, "field 'mTvDescribeDetail'", TextView.class);
        target.mLlNoticeLayout = Utils.findRequiredViewAsType(source, R.id.ll_notice_layout, "field 'mLlNoticeLayout'", LinearLayout.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        // The back icon is bound to the method only, with no target field, so unbind has no field
        // to null for it and only detaches its listener.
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
        // Checked first so a repeated unbind fails at once instead of calling setOnClickListener
        // on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding the views after unbind.
        target.mOrderDetailTvStatue = null;
        target.mOrderDetailTvOrderId = null;
        target.mOrderDetailTvButtonCopy = null;
        target.mOrderDetailTvOrderCreateDate = null;
        target.mOrderDetailIvLogisticsIcon = null;
        target.mOrderDetailTvLogisticsStatue = null;
        target.mOrderDetailTvLogisticsDate = null;
        target.mOrderDetailRlLogistics = null;
        target.mTvOwnName = null;
        target.mTvOwnNum = null;
        target.mTvTime = null;
        target.mLlOwnTimeLayout = null;
        target.mLlOwnGet = null;
        target.mTvPostName = null;
        target.mTvTeleNum = null;
        target.mTvAddress = null;
        target.mLlPostLayout = null;
        target.mLlPostGet = null;
        target.mOrderDetailTvShopName = null;
        target.mOrderDetailRecycleGoods = null;
        target.mLlContactWe = null;
        target.mOrderDetailTvGoodsMoney = null;
        target.mOrderDetailTvCoin = null;
        target.mOrderDetailTvFright = null;
        target.mOrderDetailTvCoinPrice = null;
        target.mOrderDetailTvCard = null;
        target.mOrderDetailTvTicket = null;
        target.mOrderDetailTvMoneyCount = null;
        target.mOrderShopButtonLeftTv = null;
        target.mOrderShopButtonRightTv = null;
        target.mOrderShopButtonMenuTv = null;
        target.mTvDescribeDetail = null;
        target.mLlNoticeLayout = null;
        target.mLlBottom = null;

        // Removing each listener breaks the path from the view back to target held by the captured
        // reference; each stored view is then nulled so the binding holds no views either.
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
        view2131297415.setOnClickListener(null);
        view2131297415 = null;
        view2131297273.setOnClickListener(null);
        view2131297273 = null;
        view2131297431.setOnClickListener(null);
        view2131297431 = null;
        view2131297433.setOnClickListener(null);
        view2131297433 = null;
        view2131297432.setOnClickListener(null);
        view2131297432 = null;
        view2131297929.setOnClickListener(null);
        view2131297929 = null;

        // Cleared last, after all the work above, so that only a completed unbind makes the next
        // call hit the guard.
        this.target = null;
    }
}
