/*
 * Shows one row per shop in an order being submitted: the shop name, a nested list of its goods, a
 * membership-card option, a coupon area, a remark box and the amount left to pay. Each bind first
 * loads that item's coupon amounts into two adapter-wide fields, and the price and coupon text
 * then read them, so the order of those calls matters. Card and coupon choices are not applied
 * here; clicks hand the item to the registered listeners. checkAllShop changes the coin deduction
 * and goods selection for every row and redraws them all.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.BigDUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecyclerViewForScrollView;

import java.util.List;

/**
 * 订单提交适配器
 */
public class GoodsOrderAdapter extends SimpleRecAdapter<OrderMenuResult.RowsBean.OrderinfosBean, GoodsOrderAdapter.ViewHolder> {
    /**
     * Decides whether the item's coin amount is deducted in setShopPrice; it starts true and only
     * checkAllShop changes it.
     */
    private boolean mCoinSelect = true;
    /**
     * Coupon amounts of the item being bound right now; they are overwritten at the start of every
     * bind and mean nothing between binds.
     */
    private double shopTicketPrice;
    private double allTicketPrice;

    public GoodsOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_order;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OrderMenuResult.RowsBean.OrderinfosBean item = data.get(position);
        holder.mItemSubmitTvShopName.setText(String.format("%s", CommonUtil.getString(item.getShopname())));
        // Must run before setShopPrice and the coupon text below, which read the fields it sets.
        getGoodsTicketPrice(item);

        //没有包含这个 那么商家就不是 是会员
        if ("1".equals(item.getIsmember())) {
            holder.mRlVipLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mRlVipLayout.setVisibility(View.GONE);
        }

        // This branch settles the card row's final visibility: when ismembercard is not "1" the
        // row is hidden, whatever the ismember check above chose.
        if ("1".equals(item.getIsmembercard())) {
            holder.mRlVipLayout.setVisibility(View.VISIBLE);
            // The checkbox shows only when the card balance is positive; the parse throws
            // NumberFormatException if the balance string is not a number.
            if (Double.parseDouble(CommonUtil.getPriceNoUnit(item.getCardsurplus())) > 0) {
                holder.mItemAddCbDefault.setVisibility(View.VISIBLE);
            } else {
                holder.mItemAddCbDefault.setVisibility(View.GONE);
            }
            // cardorconpon "1" means the card may be combined with a coupon; here only the hint
            // text differs, and the click handlers enforce the rule.
            if ("1".equals(item.getCardorconpon())) {
                holder.mTvCoinDetail.setText(String.format("(余额%s,可与优惠券叠加使用)", CommonUtil.getPriceNoUnit(item.getCardsurplus())));
            } else {
                holder.mTvCoinDetail.setText(String.format("(余额%s,不可与优惠券叠加使用)", CommonUtil.getPriceNoUnit(item.getCardsurplus())));
            }
            holder.mRlVipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggled state is only proposed: the item is not changed here, and the
                    // listener gets it together with the price view and checkbox to update.
                    boolean selectCard = !item.isSelectCard();
                    // isCheck came from the shop coupon at the last bind, so with a shop coupon
                    // applied and no stacking allowed, choosing the card is refused with a toast.
                    if (holder.isCheck && !"1".equals(item.getCardorconpon())) {
                        ToastUtils.showShort("会员卡不可与优惠券叠加使用");
                    } else {
                        if (mListener != null) {
                            mListener.onCardStateChanged(selectCard, item, holder.mItemSubmitTvGoodsSumPrice,holder.mItemAddCbDefault);
                        }
                    }

                }
            });
        } else {
            holder.mRlVipLayout.setVisibility(View.GONE);
        }
        // Set on every bind because a recycled holder would otherwise keep the previous item's
        // check state.
        holder.mItemAddCbDefault.setChecked(item.isSelectCard());
        holder.setGoodsData(item.getGoods());
        holder.mItemSubmitTvGoodsNum.setText(String.format("共%s件商品", item.getNumtotal()));
        holder.mItemSubmitTvGoodsSumPrice.setText(setShopPrice(item));
        String str = "";
        if (shopTicketPrice > 0) {
            str = String.format("- %s", CommonUtil.getPrice(String.valueOf(shopTicketPrice)));
        }
        holder.mSubmitOrderTvFree.setText(str);
        //备注切换监听
        if (holder.remarkWatcher != null) {
            holder.mItemSubmitEtLeaveMsg.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.mItemSubmitEtLeaveMsg.setText(CommonUtil.getString(item.getRemark()));
        holder.remarkWatcher = new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String remark = editable.toString().trim();
                item.setRemark(remark);
            }
        };
        holder.mItemSubmitEtLeaveMsg.addTextChangedListener(holder.remarkWatcher);
        holder.itemSubmitGoodsAdapter.checkAllGood(item.isCheckAllGoods());
        holder.mLlFreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectListener != null) {
                    // A coupon may be chosen only when no card is selected or the card allows
                    // stacking, matching the card-row rule.
                    if(!item.isSelectCard() || "1".equals(item.getCardorconpon()) ){
                        mSelectListener.onTicketSelsect(item);
                    }else{
                        ToastUtils.showShort("优惠券不可与会员卡叠加使用");
                    }

                }
            }
        });
        // Stored on the holder because the click handler runs after later binds, when
        // shopTicketPrice holds whatever row was bound last.
        if(shopTicketPrice > 0){
            holder.isCheck = true;
        }else{
            holder.isCheck = false;
        }
    }

    /**
     * Returns the amount left to pay for one shop by subtracting, in order, the coin amount (if
     * mCoinSelect), the shop coupon, the all-shop coupon and the card amount (if selected). As
     * soon as one deduction exceeds what remains, it returns a zero price rather than a negative
     * one. Example: goods 100, coin 10, shop coupon 20, card 80 selected gives 90, then 70, then
     * 70 < 80 so zero; without the card it returns 70.
     */
    private String setShopPrice(OrderMenuResult.RowsBean.OrderinfosBean item) {
        final boolean selectCard = item.isSelectCard();
        final double cardPrice = item.getCardPrice();
        final double coinPrice = item.getCoinPrice();

        boolean isShopSelect = shopTicketPrice > 0;
        boolean isAllSelect = allTicketPrice > 0;
        // Throws NumberFormatException if pricegoods is not a number; a deduction equal to the
        // remaining amount is allowed and leaves zero.
        double pricegoods = BigDUtils.formatTwo(Double.parseDouble(item.getPricegoods()));
        if (mCoinSelect) {
            if (pricegoods >= coinPrice) {
                pricegoods = BigDUtils.sub(pricegoods, coinPrice);
            } else {
                return CommonUtil.getPrice("0");
            }
        }

        if (isShopSelect) {
            if (pricegoods >= shopTicketPrice) {
                pricegoods = BigDUtils.sub(pricegoods, shopTicketPrice);
            } else {
                return CommonUtil.getPrice("0");
            }

        }

        if (isAllSelect) {
            if (pricegoods >= allTicketPrice) {
                pricegoods = BigDUtils.sub(pricegoods, allTicketPrice);
            } else {
                return CommonUtil.getPrice("0");
            }

        }

        if (selectCard) {
            if (pricegoods >= cardPrice) {
                pricegoods = BigDUtils.sub(pricegoods, cardPrice);
            } else {
                return CommonUtil.getPrice("0");
            }

        }

        return CommonUtil.getPrice(String.valueOf(pricegoods));
    }

    private void getGoodsTicketPrice(OrderMenuResult.RowsBean.OrderinfosBean item) {
        // Reset first so an item with no coupon checked does not inherit the previous item's
        // amounts.
        shopTicketPrice = 0;
        allTicketPrice = 0;

        if (item.isAllTicketCheck()) {
            allTicketPrice = item.getAllTicketFilterPrice();
        }
        if (item.isShopCheckTicket()) {
            shopTicketPrice = item.getShopResultTicket();
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_submit_tv_shop_name)
        TextView mItemSubmitTvShopName;
        @BindView(R.id.item_submit_order_goods)
        RecyclerViewForScrollView mItemSubmitOrderGoods;
        @BindView(R.id.tv_coin_content)
        TextView mTvCoinContent;
        @BindView(R.id.tv_coin_detail)
        TextView mTvCoinDetail;
        @BindView(R.id.item_add_cb_default)
        CheckBox mItemAddCbDefault;
        @BindView(R.id.rl_vip_layout)
        RelativeLayout mRlVipLayout;
        @BindView(R.id.submit_order_tv_free)
        TextView mSubmitOrderTvFree;
        @BindView(R.id.ll_free_layout)
        LinearLayout mLlFreeLayout;
        @BindView(R.id.item_submit_et_leave_msg)
        EditText mItemSubmitEtLeaveMsg;
        @BindView(R.id.item_submit_tv_goods_num)
        TextView mItemSubmitTvGoodsNum;
        @BindView(R.id.item_submit_tv_goods_sum_price)
        TextView mItemSubmitTvGoodsSumPrice;

        /**
         * True when the last bind applied a shop coupon to this row.
         */
        boolean isCheck = false;

        /**
         * Kept so the next bind can detach it before reusing the EditText.
         */
        AfterTextWatcher remarkWatcher;

        /**
         * Nested adapter for this shop's goods, made once per holder and refilled by setGoodsData
         * on each bind.
         */
        private ItemSubmitGoodsAdapter itemSubmitGoodsAdapter;

        ViewHolder(View view, Context context) {
            super(view);
            // The fields must be bound before initRecycle uses mItemSubmitOrderGoods.
            ButterKnife.bind(this, view);
            initRecycle(context);
        }

        private void initRecycle(Context context) {
            mItemSubmitOrderGoods.setLayoutManager(new LinearLayoutManager(context));
            if (itemSubmitGoodsAdapter == null) {
                itemSubmitGoodsAdapter = new ItemSubmitGoodsAdapter(context);
            }
            mItemSubmitOrderGoods.setAdapter(itemSubmitGoodsAdapter);
            mItemSubmitOrderGoods.horizontalDivider(R.color.app_login_line_color, R.dimen.y1);
        }

        public void setGoodsData(List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goods) {
            if (itemSubmitGoodsAdapter != null) {
                itemSubmitGoodsAdapter.setData(goods);
            }

        }
    }

    /**
     * Gives the coin flag and every item's goods-selection flag the same value, then redraws all
     * rows so setShopPrice recomputes each price with or without the coin deduction.
     */
    public void checkAllShop(boolean isCheck) {
        mCoinSelect = isCheck;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheckAllGoods(isCheck);
        }
        this.notifyDataSetChanged();
    }

    public void setOnCardChangeListener(OnCardChangeListener listener) {
        this.mListener = listener;
    }

    public void setOnTicketSelectListener(OnTicketSelectListener listener) {
        this.mSelectListener = listener;
    }

    /**
     * Both listeners may be null; each click handler checks first, so clicks do nothing until one
     * is set.
     */
    private OnCardChangeListener mListener;

    private OnTicketSelectListener mSelectListener;

    /**
     * selectCard is the proposed new card state, and textView and cbDefault are the row's price
     * view and card checkbox, passed so the receiver can update them.
     */
    public interface OnCardChangeListener {
        void onCardStateChanged(boolean selectCard, OrderMenuResult.RowsBean.OrderinfosBean item, TextView textView, CheckBox cbDefault);
    }

    public interface OnTicketSelectListener {
        void onTicketSelsect(OrderMenuResult.RowsBean.OrderinfosBean item);
    }
}
