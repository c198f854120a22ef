/*
 * Shows the goods of one order as read-only RecyclerView rows. For each position onBindViewHolder
 * takes the GoodsBean from the inherited data list and fills image, name, spec, price and count.
 * Nothing on the row is clickable here, and the beans are never changed, so the rows only reflect
 * what the owner put into data.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.shopping.model.resultModel.OrderListResult;
import com.example.dudao.utils.CommonUtil;

/**
 * 订单列表商品
 */
public class ItemOderListGoodsAdapter extends SimpleRecAdapter<OrderListResult.RowsBean.GoodsBean, ItemOderListGoodsAdapter.ViewHolder> {

    /**
     * Holds no state of its own; rows come from the data list kept by SimpleRecAdapter.
     */
    public ItemOderListGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // The row layout must contain the five ids that the ViewHolder binds, or binding fails
        // when a holder is created.
        return R.layout.item_order_list_goods;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Sets each text view on every bind, so a recycled row keeps nothing from the item it showed
     * before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderListResult.RowsBean.GoodsBean goodsBean = data.get(position);
        // 加载图片
        final String imgUrl = CommonUtil.getImgUrl(goodsBean.getGoodslogo());
        ILFactory.getLoader().loadNet(holder.itemOrderGoodsLogoIv, imgUrl, null);
        // 设置商品名称
        holder.itemOrderGoodsNameTv.setText(CommonUtil.getString(goodsBean.getGoodsname()));
        // 设置规格
        if ("0".equals(goodsBean.getGoodstype())) {
            // Goods type "0" shows the spec name alone; any other type adds a "规格: " prefix before
            // it.
            holder.itemOrderGoodsDescTv.setText(CommonUtil.getString(goodsBean.getSpecname()));
        } else {
            holder.itemOrderGoodsDescTv.setText("规格: " + CommonUtil.getString(goodsBean.getSpecname()));
        }
        // 设置商品价格
        holder.itemOrderGoodsPriceTv.setText(CommonUtil.getPrice(goodsBean.getNowprice()));
        // 设置数量
        holder.itemOrderGoodsNumTv.setText("*" + goodsBean.getNum());
    }

    /**
     * Holds the five row views; ButterKnife.bind fills them through the generated binding class.
     */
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
