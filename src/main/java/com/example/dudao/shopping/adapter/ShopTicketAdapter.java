/*
 * Renders ticket rows from TicketListResult.RowsBean data by mapping the row's string codes to
 * view state. type picks the title prefix, the icon and the amount text. ranges picks the scope
 * label, and uselimit picks the minimum-spend label. isget together with surplusnum decides
 * whether the claim text is live, greyed as sold out or greyed as already claimed. Only the live
 * claim text forwards taps to the base adapter's item-click callback, and each bind also formats a
 * validity line from the start and end dates.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ShopTicketAdapter extends SimpleRecAdapter<TicketListResult.RowsBean, ShopTicketAdapter.ViewHolder> {

    public ShopTicketAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final TicketListResult.RowsBean itemData = data.get(position);

        // Every code is compared with a literal's equals, so a null field matches no branch
        // instead of throwing.
        String type = itemData.getType();
        String shopName = itemData.getShopName();
        String ranges = itemData.getRanges();
        String uselimit = itemData.getUselimit();
        String quota = itemData.getQuota();
        String surplusnum = itemData.getSurplusnum();

        if ("1".equals(type)) {
            //满减券
            holder.mTvTicketShop.setText(String.format("满减券-%s", shopName));
            holder.mIvTicketType.setImageResource(R.drawable.man);
            // Types 1 and 3 are drawn the same way: the money_site string at 18dp converted to
            // pixels, followed by the quota at 24dp, as spans on one TextView.
            SpanUtils.with(holder.mTvStyle)
                    .append(CommonUtil.getString(R.string.money_site)).setFontSize(ScreenUtil.dip2px(context, 18))
                    .append(CommonUtil.getPriceNoUnit(quota)).setFontSize(ScreenUtil.dip2px(context, 24))
                    .create();
        } else if ("2".equals(type)) {
            //折扣券
            holder.mTvTicketShop.setText(String.format("折扣券-%s", shopName));
            holder.mIvTicketType.setImageResource(R.drawable.dollar);
            // The discount quota is scaled by ten for display. A quota read as 0.8 gives 8.0,
            // which is concatenated unformatted as "8.0" and shown ahead of the discount suffix.
            double v = Double.parseDouble(CommonUtil.getPriceNoUnit(quota)) * 10;
            SpanUtils.with(holder.mTvStyle)
                    .append("" + v).setFontSize(ScreenUtil.dip2px(context, 24))
                    .append("折").setFontSize(ScreenUtil.dip2px(context, 18))
                    .create();

        } else if ("3".equals(type)) {
            //直减券
            holder.mTvTicketShop.setText(String.format("直减券-%s", shopName));
            holder.mIvTicketType.setImageResource(R.drawable.zhi);
            SpanUtils.with(holder.mTvStyle)
                    .append(CommonUtil.getString(R.string.money_site)).setFontSize(ScreenUtil.dip2px(context, 18))
                    .append(CommonUtil.getPriceNoUnit(quota)).setFontSize(ScreenUtil.dip2px(context, 24))
                    .create();
        }

        // Ranges 1 and 5 show the same label. Any other value leaves mTvUseFor with the text from
        // an earlier bind.
        if ("1".equals(ranges)) {
            holder.mTvUseFor.setText("全场通用");
        } else if ("2".equals(ranges)) {
            holder.mTvUseFor.setText("限类型");
        } else if ("3".equals(ranges)) {
            holder.mTvUseFor.setText("限商品");
        } else if ("4".equals(ranges)) {
            holder.mTvUseFor.setText("限店铺类型");
        } else if ("5".equals(ranges)) {
            holder.mTvUseFor.setText("全场通用");
        }


        // A uselimit of "0" means no minimum. Any other value is inserted into the threshold text
        // as it is, so a null prints as "null".
        if ("0".equals(uselimit)) {
            holder.mTvUseSort.setText("无金额限制");
        } else {
            holder.mTvUseSort.setText(String.format("满%s可用", uselimit));
        }

        //领取优惠券的方式
        String isget = itemData.getIsget();
        // isget "0" means the ticket is not yet claimed. A surplusnum of "0" greys the row as sold
        // out; otherwise the row gets the active backgrounds and a tappable claim text.
        if ("0".equals(isget)) {
            if ("0".equals(surplusnum)) {
                //已抢光
                holder.mLlLayout.setBackgroundResource(R.drawable.youhuiquanhuise);
                holder.mTvGetMode.setBackgroundResource(R.drawable.shop_ticket_get_bg_grey);
                holder.mTvGetMode.setText("已抢光");
                // This leaves any listener from an earlier bind attached, but the view stops
                // responding to taps.
                holder.mTvGetMode.setClickable(false);
            } else {
                holder.mLlLayout.setBackgroundResource(R.drawable.youhuiquanlanse);
                holder.mTvGetMode.setBackgroundResource(R.drawable.shop_ticket_get_bg);

                // Clickable is restored first because a recycled holder may have been disabled by
                // a greyed bind.
                holder.mTvGetMode.setClickable(true);
                holder.mTvGetMode.setText("领取");
                holder.mTvGetMode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getRecItemClick().onItemClick(position, itemData, TagUtils.ITEM_CLICK, holder);
                    }
                });
            }

        } else if ("1".equals(isget)) {
            // isget "1" shows the claimed state with grey backgrounds and a non-clickable claim
            // text. Other isget values change none of these views.
            holder.mLlLayout.setBackgroundResource(R.drawable.youhuiquanhuise);
            //已经领取了
            holder.mTvGetMode.setBackgroundResource(R.drawable.shop_ticket_get_bg_grey);
            holder.mTvGetMode.setText("已领取");
            holder.mTvGetMode.setClickable(false);

        }

        // Both dates pass through TimeUtils.string2Millis and are printed as year, month and day
        // using the given pattern. They are then joined into the validity line.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String start = format.format(TimeUtils.string2Millis(itemData.getUsedatestart()));
        String end = format.format(TimeUtils.string2Millis(itemData.getUsedateend()));

        holder.mTvEndTime.setText(String.format("使用期限：%s-%s", start, end));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_layout;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_layout)
        LinearLayout mLlLayout;

        @BindView(R.id.tv_ticket_shop)
        TextView mTvTicketShop;
        @BindView(R.id.iv_ticket_type)
        ImageView mIvTicketType;
        @BindView(R.id.tv_style)
        TextView mTvStyle;
        @BindView(R.id.tv_use_for)
        TextView mTvUseFor;
        @BindView(R.id.tv_use_sort)
        TextView mTvUseSort;
        @BindView(R.id.tv_end_time)
        TextView mTvEndTime;
        @BindView(R.id.tv_get_mode)
        TextView mTvGetMode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }
}
