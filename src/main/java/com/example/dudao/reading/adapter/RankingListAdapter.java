/*
 * Shows the available ranking lists, each row with a name and an image loaded from the network. A
 * row click passes its position, its record and TagUtils.ITEM_CLICK to the registered item-click
 * listener. With no listener registered the click is ignored.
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
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.RankingListResult;
import com.example.dudao.utils.CommonUtil;

public class RankingListAdapter extends SimpleRecAdapter<RankingListResult.RowsBean, RankingListAdapter.ViewHolder> {


    public RankingListAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final RankingListResult.RowsBean bean = data.get(position);
        String rankingImgUrl = CommonUtil.getImgUrl(bean.getImgurl());
        // Null options are passed, so unlike the book adapters no rounded transform is requested
        // for this image.
        ILFactory.getLoader().loadNet(holder.itemIvRankingImg, rankingImgUrl, null);

        holder.itemTvRankingName.setText(CommonUtil.getString(bean.getName()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // The listener captures bean and position at bind time; a rebind of this
                    // holder installs a fresh listener.
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ranking_list;
    }

    /**
     * Static nested holder with no reference to the adapter. The enclosing adapter's
     * onBindViewHolder reads its fields directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_ranking_name)
        TextView itemTvRankingName;
        @BindView(R.id.item_iv_ranking_img)
        ImageView itemIvRankingImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
