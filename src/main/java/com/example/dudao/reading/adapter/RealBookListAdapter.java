/*
 * Fills physical-book rows from RealBookListResult.RowsBean entries in the inherited data list,
 * using the item_realbook layout. Each bind loads the cover and shop logo images, then sets the
 * name, author, press, shop and price texts, and formats press and price through string resources.
 * Two listeners report to the registered item-click callback: one on the whole row with
 * TagUtils.ITEM_CLICK and one on the go-buy text with the tag 30002.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.RealBookListResult;
import com.example.dudao.utils.CommonUtil;

/**
 * 实体书列表的适配器
 */

public class RealBookListAdapter extends SimpleRecAdapter<RealBookListResult.RowsBean, RealBookListAdapter.ViewHolder> {

    public RealBookListAdapter(Context aContext) {
        super(aContext);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final RealBookListResult.RowsBean rowsBean = data.get(position);

        //书籍的图片
        String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getPicture()));
        // The cover is loaded with null options, while the shop logo below passes
        // R.drawable.shangpu as both Options arguments.
        ILFactory.getLoader().loadNet(holder.ivBookImg, imgUrl, null);

        //店铺的logo
        String logoUrl = CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getShoplogo()));
        ILFactory.getLoader().loadNet(holder.ivShopLogo, logoUrl, new ILoader.Options(R.drawable.shangpu,R.drawable.shangpu));

        //名称
        holder.tvBookName.setText(CommonUtil.getString(rowsBean.getName()));
        //作者
        holder.tvBookAuthor.setText(CommonUtil.getString(rowsBean.getAuthorname()));
        //出版社名称
        String publishingHouse = String.format(CommonUtil.getString(R.string.press_name),CommonUtil.getString(rowsBean.getPress()));
        // The press_name resource is the format pattern, and the press field is its only argument.
        holder.tvPressName.setText(publishingHouse);
        //店铺名称
        holder.tvShopName.setText(CommonUtil.getString(rowsBean.getShopname()));
        //现价
        String bookPrice = String.format(CommonUtil.getString(R.string.book_price),CommonUtil.getString(rowsBean.getNowprice()));
        // The book_price pattern gets the now-price field as a string, so any number formatting
        // must come from the pattern or from that string.
        holder.tvBookPrice.setText(bookPrice);


        //整个Item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
        //去购买
        holder.tvGoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // This passes the literal tag 30002 rather than a TagUtils constant, so a
                    // callback that dispatches on the tag has to match this exact number.
                    getRecItemClick().onItemClick(position, rowsBean, 30002, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_realbook;
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to the adapter instance
     * that created it. Its fields are filled by KnifeKit.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_book_img)
        ImageView ivBookImg;
        @BindView(R.id.iv_shop_logo)
        ImageView ivShopLogo;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_book_author)
        TextView tvBookAuthor;
        @BindView(R.id.tv_press_name)
        TextView tvPressName;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_book_price)
        TextView tvBookPrice;
        @BindView(R.id.tv_go_buy)
        TextView tvGoBuy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
