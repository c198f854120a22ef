/*
 * Lists orders as cards, one per OrderListResult.RowsBean, each showing shop name, goods count,
 * real price, freight, a nested goods list, a status label and up to three action buttons.
 * onBindViewHolder maps the pair (ordermode, statusX) to a label and button texts through
 * ViewHolder.setOrderStatuView. The button click listeners later read those texts back to pick the
 * TagUtils code they pass to the registered item click handler. The strings chosen in the status
 * table and the strings compared in the listeners must therefore match exactly. Each holder owns
 * one ItemOderListGoodsAdapter, which is refilled on every bind.
 */
package com.example.dudao.shopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.OrderListResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.widget.RecyclerViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends SimpleRecAdapter<OrderListResult.RowsBean, OrderListAdapter.ViewHolder> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeElement(int position) {
        // Only a position below the list size removes anything; with a null list nothing happens.
        if (data != null && data.size() > position) {
            data.remove(position);
            notifyItemRemoved(position);
            // The row listeners capture position when they are bound. The full refresh after a
            // removal rebinds the remaining rows so they report their new positions; it is skipped
            // once the list is empty.
            if (data.size() > 0)
                notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        // The context lets each holder set up its own nested goods list and adapter.
        return new ViewHolder(itemView, context);
    }

    /**
     * 绑定订单数据,并按订单模式(ordermode)和订单状态(statusX)设置状态文字及按钮
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderListResult.RowsBean shopBean = data.get(position);
        holder.orderShopNameTv.setText(CommonUtil.getString(shopBean.getShopname()));
        holder.orderShopGoodNumTv.setText(CommonUtil.getString(shopBean.getNumtotal()));
        holder.orderShopMoneySumTv.setText(CommonUtil.getPrice(shopBean.getPricereal()));
        holder.orderShopFreightTv.setText(String.format("(含运费%s)", CommonUtil.getPrice(shopBean.getFreight())));
        List<OrderListResult.RowsBean.GoodsBean> goodsBeanList = shopBean.getGoods();
        // A null or empty goods list is replaced by a new empty list, so the nested adapter is
        // always given a list. A recycled holder then shows no goods rather than those of the
        // order it showed before.
        if (goodsBeanList != null && goodsBeanList.size() > 0) {
            holder.setGoodsData(goodsBeanList);
        } else {
            holder.setGoodsData(new ArrayList<OrderListResult.RowsBean.GoodsBean>());
        }
        String orderMode = shopBean.getOrdermode();
        String orderStatue = shopBean.getStatusX();
        // First clears the status and left text and hides the right and menu buttons. Pairs
        // missing from the table below, such as ordermode "1" with statusX "2", keep this blank
        // state instead of the previous order's buttons.
        holder.setOrderStatuView("", "", "", "");
        // Example: ordermode "1" with statusX "-5" gives status "已过期", left "删除订单", a hidden right
        // button and a visible menu button reading "提货码". In this mode "提货码" goes on the menu
        // button only for "-5", and on the right button for "-3", "-4" and "1".
        if ("1".equals(orderMode)) {
            if ("-5".equals(orderStatue)) {//已过期
                holder.setOrderStatuView("已过期", "删除订单", "", "提货码");
            } else if ("-3".equals(orderStatue) || "-4".equals(orderStatue)) {//已退款
                holder.setOrderStatuView("已退款", "删除订单", "提货码", "");
            } else if ("-1".equals(orderStatue)) {//交易关闭
                holder.setOrderStatuView("交易关闭", "删除订单", "", "");
            } else if ("0".equals(orderStatue)) {//待付款
                holder.setOrderStatuView("待付款", "取消订单", "继续支付", "");
            } else if ("1".equals(orderStatue)) {//进行中
                holder.setOrderStatuView("进行中", "确认收货", "提货码", "");
            } else if ("3".equals(orderStatue) || "4".equals(orderStatue)) {
                holder.setOrderStatuView("进行中", "删除订单", "", "");
            }
        } else if ("2".equals(orderMode)) {
            if ("-4".equals(orderStatue)) {//已退款
                holder.setOrderStatuView("已退款", "删除订单", "", "");
            } else if ("-3".equals(orderStatue)) {//已退款
                holder.setOrderStatuView("已退款", "删除订单", "", "");
            } else if ("-2".equals(orderStatue)) {//已退款
                holder.setOrderStatuView("已退款", "删除订单", "", "");
            } else if ("-1".equals(orderStatue)) {//交易关闭
                holder.setOrderStatuView("交易关闭", "删除订单", "", "");
            } else if ("0".equals(orderStatue)) {//待付款
                holder.setOrderStatuView("待付款", "取消订单", "继续支付", "");
            } else if ("1".equals(orderStatue)) {//待收货
                holder.setOrderStatuView("待收货", "查看物流", "确认收货", "");
            } else if ("2".equals(orderStatue)) {//待收货
                holder.setOrderStatuView("待收货", "查看物流", "确认收货", "");
            } else if ("3".equals(orderStatue)) {//交易完成
                holder.setOrderStatuView("交易完成", "删除订单", "", "");
            } else if ("4".equals(orderStatue)) {//交易完成
                holder.setOrderStatuView("交易完成", "删除订单", "", "");
            } else if ("5".equals(orderStatue)) {//售后中
                holder.setOrderStatuView("售后中", "查看物流", "", "");
            } else if ("6".equals(orderStatue)) {//售后中
                holder.setOrderStatuView("售后中", "查看物流", "确认收货", "");
            } else if ("7".equals(orderStatue)) {//售后完成
                holder.setOrderStatuView("售后完成", "删除订单", "查看物流", "");
            } else if ("8".equals(orderStatue)) {//已撤销
                holder.setOrderStatuView("已撤销", "删除订单", "", "");
            }
        }

        // The listener reports the position and shopBean captured at bind time, so these are only
        // current until the row is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//详情
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
        // Touches on the nested goods list are passed to the row's itemView and its result
        // returned, so a tap on the goods counts as a tap on the card and reaches the ITEM_CLICK
        // listener above.
        holder.orderListGoodsRecycle.setOnTouchListener(new View.OnTouchListener() {//解决嵌套问题
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });

        holder.orderShopButtonLeftTv.setOnClickListener(new View.OnClickListener() {//左侧按钮,按文字分发
            @Override
            public void onClick(View v) {
                // The tag is chosen from the text set by setOrderStatuView, so for example "确认收货"
                // sends ITEM_CONFIRM. An empty or unlisted text matches no branch, and the click
                // does nothing.
                String text = holder.orderShopButtonLeftTv.getText().toString();
                if (getRecItemClick() != null) {
                    if ("删除订单".equals(text)) {
                        getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_DELETE, holder);
                    } else if ("取消订单".equals(text)) {
                        getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_CANCEL, holder);
                    } else if ("确认收货".equals(text)) {
                        getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_CONFIRM, holder);
                    } else if ("查看物流".equals(text)) {
                        getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_LOGISTICS, holder);
                    }
                }
            }
        });
        holder.orderShopButtonRightTv.setOnClickListener(new View.OnClickListener() {//右侧按钮,按文字分发
            @Override
            public void onClick(View v) {
                // Same text-based dispatch as the left button. "提货码" here sends ITEM_ORDER_MENU,
                // the same code the menu button sends, so either button reaches the handler the
                // same way.
                String text = holder.orderShopButtonRightTv.getText().toString();
                if (getRecItemClick() != null) {
                    if ("继续支付".equals(text)) {
                        getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_ORDER_PAY, holder);
                    } else if ("查看物流".equals(text)) {//查看物流
                        getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_LOGISTICS, holder);
                    } else if ("提货码".equals(text)) {
                        getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_ORDER_MENU, holder);
                    } else if ("确认收货".equals(text)) {
                        getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_CONFIRM, holder);
                    }
                }
            }
        });
        holder.orderShopButtonMenuTv.setOnClickListener(new View.OnClickListener() {//提货码
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, shopBean, TagUtils.ITEM_ORDER_MENU, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_shop_name_tv)
        TextView orderShopNameTv;
        @BindView(R.id.order_shop_statue)
        TextView orderShopStatue;
        @BindView(R.id.order_shop_button_menu_tv)
        TextView orderShopButtonMenuTv;
        @BindView(R.id.order_list_goods_recycle)
        RecyclerViewForScrollView orderListGoodsRecycle;
        @BindView(R.id.order_shop_good_num_tv)
        TextView orderShopGoodNumTv;
        @BindView(R.id.order_shop_money_sum_tv)
        TextView orderShopMoneySumTv;
        @BindView(R.id.order_shop_freight_tv)
        TextView orderShopFreightTv;
        @BindView(R.id.order_shop_button_left_tv)
        TextView orderShopButtonLeftTv;
        @BindView(R.id.order_shop_button_right_tv)
        TextView orderShopButtonRightTv;

        /**
         * Created once per holder in initGoodsRecycle and kept for the holder's life; binds only
         * replace its data through setGoodsData.
         */
        private ItemOderListGoodsAdapter itemOderListGoodsAdapter;

        public ViewHolder(View view, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            // Must follow ButterKnife.bind, because initGoodsRecycle uses orderListGoodsRecycle,
            // which is only assigned by that bind.
            initGoodsRecycle(context);
        }

        private void initGoodsRecycle(Context context) {
            orderListGoodsRecycle.setLayoutManager(new LinearLayoutManager(context));
            if (itemOderListGoodsAdapter == null) {
                itemOderListGoodsAdapter = new ItemOderListGoodsAdapter(context);
            }
            orderListGoodsRecycle.setAdapter(itemOderListGoodsAdapter);
            orderListGoodsRecycle.horizontalDivider(R.color.app_login_line_color, R.dimen.y1);
        }

        public void setGoodsData(List<OrderListResult.RowsBean.GoodsBean> goodsBeanList) {
            if (itemOderListGoodsAdapter != null) {
                itemOderListGoodsAdapter.setData(goodsBeanList);
            }
        }

        /**
         * An empty menu or right text hides that button; any other text shows it with that text.
         * The left button's visibility is never changed here, only its text, so with an empty
         * leftText it keeps its layout visibility and shows no text. The status label is always
         * overwritten.
         */
        public void setOrderStatuView(String statue, String leftText, String rightText, String menuText) {
            if (StringUtils.isEmpty(menuText)) {
                orderShopButtonMenuTv.setVisibility(View.GONE);
            } else {
                orderShopButtonMenuTv.setVisibility(View.VISIBLE);
                orderShopButtonMenuTv.setText(menuText);
            }
            if (StringUtils.isEmpty(rightText)) {
                orderShopButtonRightTv.setVisibility(View.GONE);
            } else {
                orderShopButtonRightTv.setVisibility(View.VISIBLE);
                orderShopButtonRightTv.setText(rightText);
            }
            orderShopStatue.setText(statue);
            orderShopButtonLeftTv.setText(leftText);
        }
    }
}
