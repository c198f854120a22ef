/*
 * Shows popular books as rows, each with a rounded cover loaded from the network, the book name
 * and the author. A row click passes the position, the row's record and TagUtils.ITEM_CLICK to the
 * registered item-click listener. With no listener registered the click is ignored.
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

/**
 * 热门小说列表适配器
 */
public class PopularNovelsAdapter extends SimpleRecAdapter<FictionRecommendationModel.RowsBean, PopularNovelsAdapter.ViewHolder> {


    public PopularNovelsAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FictionRecommendationModel.RowsBean bean = data.get(position);
        // CommonUtil.getImgUrl turns the stored image path into the address loaded below, and
        // GlideRoundTransform rounds the loaded cover.
        String bookImgUrl = CommonUtil.getImgUrl(bean.getImgurl());

        ILFactory.getLoader().loadNet(holder.itemTvBookImg, bookImgUrl, new ILoader.Options(new GlideRoundTransform()));

        // Name and author are set as returned, without the CommonUtil.getString call other
        // adapters put around their text.
        holder.itemBookName.setText(bean.getName());
        holder.itemBookAuthor.setText(bean.getAuthorname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each rebind replaces this listener, so the captured position is the one
                // currently bound to this holder.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_popular_novels;
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_book_img)
        ImageView itemTvBookImg;
        @BindView(R.id.item_book_name)
        TextView itemBookName;
        @BindView(R.id.item_book_author)
        TextView itemBookAuthor;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
