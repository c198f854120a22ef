/*
 * Shows the books of a ranking, each row with a rounded cover loaded from the network, the name,
 * the author and a synopsis. A row click goes to the registered item-click listener with
 * TagUtils.ITEM_CLICK. The ViewHolder is a static nested class bound through ButterKnife.bind.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.utils.CommonUtil;

/**
 * 榜单书籍列表适配器
 */
public class RankingBookAdapter extends SimpleRecAdapter<FictionRecommendationModel.RowsBean, RankingBookAdapter.ViewHolder> {

    public RankingBookAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FictionRecommendationModel.RowsBean bean = data.get(position);
        String imgurl = CommonUtil.getImgUrl(bean.getImgurl());
        // CommonUtil.getImgUrl turns the stored image path into the address to load, and
        // GlideRoundTransform rounds the cover.
        ILFactory.getLoader().loadNet(holder.itemIvBookImg, imgurl, new ILoader.Options(new GlideRoundTransform()));

        holder.itemTvBookName.setText(bean.getName());
        holder.itemTvAuthor.setText(bean.getAuthorname());
        // The synopsis, like the name and the author, is set as returned, without
        // CommonUtil.getString.
        holder.itemTvBookDesc.setText(bean.getSynopsis());
        // holder and position are effectively final, so the anonymous listener can capture them.
        // Each rebind installs a new listener with the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ranking_book;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_book_img)
        ImageView itemIvBookImg;
        @BindView(R.id.item_tv_book_name)
        TextView itemTvBookName;
        @BindView(R.id.item_tv_author)
        TextView itemTvAuthor;
        @BindView(R.id.item_tv_book_desc)
        TextView itemTvBookDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
