/*
 * Shows recommended shops in a RecyclerView list, where each row has a round logo, a header
 * picture and the shop name from one RecommendResult.RowsBean. getLayoutId() and newViewHolder()
 * supply the row layout and the holder to the SimpleRecAdapter base. onBindViewHolder() fills the
 * row and passes taps to the adapter's item-click listener with the TagUtils.ITEM_CLICK tag.
 */
package com.example.dudao.travel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.travel.model.resultModel.RecommendResult;
import com.example.dudao.utils.CommonUtil;

public class RecommendShopAdapter extends SimpleRecAdapter<RecommendResult.RowsBean, RecommendShopAdapter.ViewHolder> {

    public RecommendShopAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_shop_layout;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RecommendResult.RowsBean item = data.get(position);

        // Both image paths go through CommonUtil.getImgUrl before loading; only the logo gets the
        // circle transform, and the header picture loads with no options.
        ILFactory.getLoader().loadNet(holder.mIvLogo, CommonUtil.getImgUrl(item.getShoplogo()), new ILoader.Options(new GlideCircleTransform(context)));
        ILFactory.getLoader().loadNet(holder.mIvPicture, CommonUtil.getImgUrl(item.getShophead()), null);

        holder.mTvShopName.setText(item.getShopname());

        // Each rebind of the row replaces the previous listener, and the new one reports the
        // position and item captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position,item,TagUtils.ITEM_CLICK,holder);
            }
        });
    }

    /**
     * KnifeKit.bind in the constructor fills these fields, so they are set as soon as the holder
     * exists.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_logo)
        ImageView mIvLogo;
        @BindView(R.id.tv_shop_name)
        TextView mTvShopName;
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
