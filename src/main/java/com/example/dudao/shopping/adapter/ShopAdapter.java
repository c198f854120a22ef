/*
 * Binds ShopResult.RowsBean items to rows that show a shop name and logo. Each bind sets the name
 * through CommonUtil.getString, loads the logo from the URL CommonUtil.getImgUrl builds from
 * headimg, and attaches a click listener that hands the bound model to the registered item
 * callback. Views are found once in ViewHolder and reused on each bind.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.ShopResult;
import com.example.dudao.utils.CommonUtil;

/**
 * 店铺列表（首页、搜索店铺），点击条目回调 tag 30000
 */
public class ShopAdapter extends SimpleRecAdapter<ShopResult.RowsBean, ShopAdapter.ViewHolder> {

    public ShopAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // final so the click listener below can capture the model bound at this point.
        final ShopResult.RowsBean model = data.get(position);
        holder.itemShopNameTv.setText(CommonUtil.getString(model.getName()));
        ILFactory.getLoader().loadNet(holder.itemShopLogoIv, CommonUtil.getImgUrl(model.getHeadimg()), null);
        // Each bind sets a new listener that replaces the one from the holder's earlier item, so a
        // click reports the model of the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    /*30000: 进入店铺*/
                    getRecItemClick().onItemClick(position, model, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemShopLogoIv;
        TextView itemShopNameTv;

        public ViewHolder(View view) {
            super(view);
            itemShopLogoIv = (ImageView) view.findViewById(R.id.item_shop_logo_iv);
            itemShopNameTv = (TextView) view.findViewById(R.id.item_shop_name_tv);
        }
    }
}
