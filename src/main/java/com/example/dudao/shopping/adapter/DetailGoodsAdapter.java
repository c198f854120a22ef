/*
 * Lists the goods of one order. Each row shows logo, name, spec text, price and quantity. When an
 * order status has been set, an action row is added whose labels come from the order status and
 * the goods item's own status. Taps on the left label, the right label and the whole row go to the
 * item callback, and the right label's tag is chosen from the text it currently shows. setStatues
 * must be called before binding for any action label to appear.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.OrderDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;

/**
 * 订单商品
 */

public class DetailGoodsAdapter extends SimpleRecAdapter<OrderDetailResult.RowsBean.GoodsBean, DetailGoodsAdapter.ViewHolder> {

    /**
     * Order status set through setStatues. When it is empty or null, both action labels are hidden
     * instead of running checkStatues.
     */
    private String statues;
    /**
     * Goods type meaning a book. Book rows show the spec name alone; other types get a spec
     * prefix.
     */
    private String goodsTypeBookTag = "0";

    public DetailGoodsAdapter(Context cxt) {
        super(cxt);
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderDetailResult.RowsBean.GoodsBean model = data.get(position);
        /*加载图片*/
        String imgUrl = CommonUtil.getImgUrl(model.getGoodslogo());
        ILFactory.getLoader().loadNet(holder.itemOrderGoodsLogoIv, imgUrl, null);
        /*名称*/
        holder.itemOrderGoodsNameTv.setText(CommonUtil.getString(model.getGoodsname()));
        String goodstype = model.getGoodstype();
        if (goodsTypeBookTag.equals(goodstype)) {
             /*type是否是图书*/
            holder.itemOrderGoodsDescTv.setText(model.getSpecname());
        } else {
            /*描述*/
            holder.itemOrderGoodsDescTv.setText("规格 : " + model.getSpecname());
        }
        /*价格*/
        holder.itemOrderGoodsPriceTv.setText(CommonUtil.getPrice(model.getNowprice()));
        /*数量*/
        holder.itemOrderGoodsNumTv.setText("*" + CommonUtil.getPriceNoUnit(model.getNum()));
        String statusX = model.getStatusX();
        // Example: order status "4" with item status "0" shows 售后 on the left and 评价 on the right.
        // Order status "2" hides the whole status row.
        if (!StringUtils.isEmpty(statues)) {
            holder.checkStatues(statusX, statues);
        } else {
            holder.orderShopButtonLeftTv.setVisibility(View.GONE);
            holder.orderShopButtonRightTv.setVisibility(View.GONE);
        }
        /*售后*/
        holder.orderShopButtonLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, model, TagUtils.ITEM_AFTER_SALE, holder);
                }
            }
        });
        /*按按钮文字分发：售后 2011，售后中/售后完成 2013，评价 2012*/
        holder.orderShopButtonRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // The action is read back from the label text, so these strings must match the
                    // ones checkStatues writes. 售后中 and 售后完成 both map to ITEM_AFTER_SALE_ING, and
                    // 已撤销 or an empty label dispatches nothing.
                    String text = holder.orderShopButtonRightTv.getText().toString();
                    if ("售后".equals(text)) {
                        getRecItemClick().onItemClick(position, model, TagUtils.ITEM_AFTER_SALE, holder);
                    } else if ("售后中".equals(text)) {
                        getRecItemClick().onItemClick(position, model, TagUtils.ITEM_AFTER_SALE_ING, holder);
                    } else if ("售后完成".equals(text)) {
                        getRecItemClick().onItemClick(position, model, TagUtils.ITEM_AFTER_SALE_ING, holder);
                    } else if ("评价".equals(text)) {
                        getRecItemClick().onItemClick(position, model, TagUtils.ITEM_COMMENT, holder);
                    }
                }
            }
        });

        /*商品详情*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, model, TagUtils.ITEM_CLICK, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_shop_goods;
    }


    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_goods_logo_iv)
        ImageView itemOrderGoodsLogoIv;
        @BindView(R.id.item_order_goods_name_tv)
        TextView itemOrderGoodsNameTv;
        @BindView(R.id.item_order_goods_desc_tv)
        TextView itemOrderGoodsDescTv;
        @BindView(R.id.item_order_goods_price_tv)
        TextView itemOrderGoodsPriceTv;
        @BindView(R.id.item_order_goods_num_tv)
        TextView itemOrderGoodsNumTv;
        @BindView(R.id.item_goods_ll)
        LinearLayout itemGoodsLl;
        @BindView(R.id.ll_status)
        LinearLayout mLlStatus;
        @BindView(R.id.order_shop_button_left_tv)
        TextView orderShopButtonLeftTv;
        @BindView(R.id.order_shop_button_right_tv)
        TextView orderShopButtonRightTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The order status must be 3 to 8, otherwise the whole button row is hidden. The item
         * status then picks the labels: 0 gives 售后 and 评价, 4 gives 售后, 5 and 6 give 售后中, 7 gives
         * 售后完成, and 8 gives 已撤销. Any other item status hides both buttons.
         */
        public void checkStatues(String status, String statues) {
            /*只有状态 3 到 8 时显示按钮*/
            if (!"3".equals(statues) && !"4".equals(statues) && !"5".equals(statues)
                    && !"6".equals(statues) && !"7".equals(statues) && !"8".equals(statues)) {
                // Hiding mLlStatus hides both labels at once. Every other branch goes through
                // setButtonView, which makes the row visible again, so a recycled holder is reset
                // either way.
                mLlStatus.setVisibility(View.GONE);
            } else if ("0".equals(status)) {
                setButtonView("售后", "评价");
            } else if ("4".equals(status)) {
                setButtonView("", "售后");
            } else if ("5".equals(status)) {
                setButtonView("", "售后中");
            } else if ("6".equals(status)) {
                setButtonView("", "售后中");
            } else if ("7".equals(status)) {
                setButtonView("", "售后完成");
            } else if ("8".equals(status)) {
                setButtonView("", "已撤销");
            } else {
                // An unlisted item status such as "1" keeps the row container visible but hides
                // both labels.
                setButtonView("", "");
            }
        }

        /**
         * An empty or null label hides its button; otherwise the button is shown with that text.
         * Both sides are set on every call, so a recycled row never keeps an old label.
         */
        private void setButtonView(String left, String right) {
            mLlStatus.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(left)) {
                orderShopButtonLeftTv.setVisibility(View.GONE);
            } else {
                orderShopButtonLeftTv.setVisibility(View.VISIBLE);
                orderShopButtonLeftTv.setText(left);
            }
            if (StringUtils.isEmpty(right)) {
                orderShopButtonRightTv.setVisibility(View.GONE);
            } else {
                orderShopButtonRightTv.setVisibility(View.VISIBLE);
                orderShopButtonRightTv.setText(right);
            }
        }
    }
}
