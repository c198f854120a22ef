/*
 * Fills fiction-recommendation rows from FictionRecommendationModel.RowsBean items in the
 * inherited data list, using item_fiction_recommendation. Each bind loads the cover with rounded
 * corners, then sets the name, a formatted author and word-count line, and the synopsis. A tap on
 * a row reports its position and bean to the inherited item-click callback with the ITEM_CLICK
 * tag. The base adapter inflates the layout and hands the view to newViewHolder.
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

public class FictionRecommendationAdapter extends SimpleRecAdapter<FictionRecommendationModel.RowsBean, FictionRecommendationAdapter.ViewHolder> {
    public FictionRecommendationAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fiction_recommendation;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FictionRecommendationModel.RowsBean bean = data.get(position);
        // Unlike the other text fields, the image URL goes through getImgUrl before it reaches the
        // image loader.
        String imgurl = CommonUtil.getImgUrl(bean.getImgurl());
        ILFactory.getLoader().loadNet(holder.itemIvFictionImg, imgurl, new ILoader
                .Options(new GlideRoundTransform()));
        holder.itemTvFictionName.setText(bean.getName());
        // The item_fiction_author_number format receives author name first and word count second.
        // The resource must consume them in that order, and a format with more specifiers than
        // these two arguments throws MissingFormatArgumentException.
        String authorNumber = String.format(CommonUtil.getString(R.string
                .item_fiction_author_number), bean.getAuthorname(), bean.getWordnum());
        holder.itemTvFictionAuthorName.setText(authorNumber);
        holder.itemTvFictionDesc.setText(bean.getSynopsis());
        // The listener is replaced on each bind, so a recycled holder reports this row's position
        // and bean. Nothing happens when no callback is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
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
            // The views must be bound here, before onBindViewHolder reads the holder's fields.
            KnifeKit.bind(this, itemView);
        }
    }
}
