/*
 * Shows VIP cards in a RecyclerView. getLayoutId names the item layout, newViewHolder wraps each
 * item view in a ViewHolder whose fields KnifeKit binds, and onBindViewHolder fills the holder
 * from the inherited data list. Each bind sets the card name, clears the second text line, loads
 * the shop logo cropped to a circle and the card image with rounded corners, and routes taps on
 * the whole item to the item-click listener.
 */
package com.example.dudao.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.model.resultmodel.VipCardInfoResult;
import com.example.dudao.utils.CommonUtil;

public class MyCardAdapter extends SimpleRecAdapter<VipCardInfoResult.RowsBean, MyCardAdapter.ViewHolder> {

    public MyCardAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VipCardInfoResult.RowsBean rowsBean = data.get(position);
        String cardImgUrl = CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getCardimg()));
        String shopLogoUrl = CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getShoplogo()));
        holder.tv1.setText(CommonUtil.getString(rowsBean.getName()));
        // tv2 is emptied on every bind, so a recycled holder never shows text from an earlier
        // card.
        holder.tv2.setText("");

        ILFactory.getLoader().loadNet(holder.iv1, shopLogoUrl, new ILoader.Options(new GlideCircleTransform(context)));
        ILFactory.getLoader().loadNet(holder.iv, cardImgUrl, new ILoader.Options(new GlideRoundTransform()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched when the tap happens, so one set after binding still
                // receives it. position and rowsBean are the values captured when this holder was
                // last bound.
                if (getRecItemClick() != null){
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_card_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rel_layout)
        RelativeLayout relLayout;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.iv)
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
