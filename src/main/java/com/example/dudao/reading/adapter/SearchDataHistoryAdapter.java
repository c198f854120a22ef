/*
 * Fills search-result rows from FictionRecommendationModel.RowsBean entries in the inherited data
 * list, using the item_search_data layout. Each bind loads the cover with a rounded-corner
 * transform and sets the name, a combined author and word-count line, and the synopsis. A tap
 * anywhere on the row reports the position, entry and holder to the registered item-click callback
 * with TagUtils.ITEM_CLICK.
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
 * 搜索数据历史的适配器
 */

public class SearchDataHistoryAdapter extends SimpleRecAdapter<FictionRecommendationModel.RowsBean, SearchDataHistoryAdapter.ViewHolder> {

    public SearchDataHistoryAdapter(Context aContext) {
        super(aContext);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FictionRecommendationModel.RowsBean rowsBean = data.get(position);
        // Here the raw imgurl goes straight to getImgUrl, and the name and synopsis below are set
        // without CommonUtil.getString.
        String imgUrl = CommonUtil.getImgUrl(rowsBean.getImgurl());
        // GlideRoundTransform inside the Options rounds the loaded cover image.
        ILFactory.getLoader().loadNet(holder.itemIvFictionImg, imgUrl,new ILoader.Options(new GlideRoundTransform()));

        //名称
        holder.itemTvFictionName.setText(rowsBean.getName());

        //作者 - 字数
        String authorName = String.format(CommonUtil.getString(R.string.item_fiction_author_number),rowsBean.getAuthorname(),rowsBean.getWordnum());
        // The item_fiction_author_number pattern takes two arguments in order, the author name and
        // then the word count.
        holder.itemTvFictionAuthorName.setText(authorName);

        //描述
        holder.itemTvFictionDesc.setText(rowsBean.getSynopsis());

        //整个Item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // The callback gets the position and entry captured at bind time, not values
                    // looked up again on click.
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_fiction_img)
        ImageView itemIvFictionImg;
        @BindView(R.id.item_tv_fiction_name)
        TextView itemTvFictionName;
        @BindView(R.id.item_tv_fiction_author_name)
        TextView itemTvFictionAuthorName;
        @BindView(R.id.item_tv_fiction_desc)
        TextView itemTvFictionDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
