/*
 * Fills hot-recommendation rows from the same FictionRecommendationModel.RowsBean items as
 * FictionRecommendationAdapter, but shows only the cover, book name and author name, using
 * item_hot_recommend. The base adapter inflates the layout and passes it to newViewHolder, and
 * onBindViewHolder writes the row. A tap reports its position and bean to the inherited item-click
 * callback with the ITEM_CLICK tag.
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
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.utils.CommonUtil;

public class HotRecommendAdapter extends SimpleRecAdapter<FictionRecommendationModel.RowsBean, HotRecommendAdapter.ViewHolder> {
    public HotRecommendAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_recommend;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FictionRecommendationModel.RowsBean bean = data.get(position);
        String bookimg = CommonUtil.getImgUrl(bean.getImgurl());
        // The cover is loaded through the shared image loader with a rounded-corner transform,
        // after getImgUrl processes the raw URL.
        ILFactory.getLoader().loadNet(holder.itemIvBookImg, bookimg, new ILoader
                .Options(new GlideRoundTransform()));
        holder.itemTvBookName.setText(bean.getName());
        holder.itemTvBookAuthor.setText(bean.getAuthorname());
        // The listener is re-set on each bind, so a recycled holder carries this row's position
        // and bean. The null check makes taps do nothing until a callback is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }


    /**
     * The holder is an inner, non-static class, so it needs an adapter instance. newViewHolder
     * supplies one implicitly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_book_img)
        ImageView itemIvBookImg;
        @BindView(R.id.item_tv_book_name)
        TextView itemTvBookName;
        @BindView(R.id.item_tv_book_author)
        TextView itemTvBookAuthor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
