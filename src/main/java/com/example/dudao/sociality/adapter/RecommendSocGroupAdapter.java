/*
 * Shows recommended groups in a RecyclerView, one R.layout.recommend_soc_group_list row per item
 * with the group name and a rounded network image. SimpleRecAdapter owns the data list and calls
 * newViewHolder and onBindViewHolder. A tap on a row's layout is passed to the item-click listener
 * together with TAG_VIEW.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.utils.CommonUtil;

public class RecommendSocGroupAdapter extends SimpleRecAdapter<SocialtyGroupResult.RowsBean,RecommendSocGroupAdapter.ViewHolder> {

    /**
     * Public so that listeners can compare it with the tag they receive; it is the only tag this
     * adapter sends.
     */
    public static final int TAG_VIEW=0x00;

    public RecommendSocGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SocialtyGroupResult.RowsBean item = data.get(position);
        holder.tvRecomSocGroup.setText(item.getName());
        // Unlike the joined-group list, this round transform is created without a context.
        ILFactory.getLoader().loadNet(holder.imgRecomSocGroup,CommonUtil.getImgUrl(item.getImgurl()),new ILoader.Options(new GlideRoundTransform()));

        holder.relRecommSocGroup.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at tap time, so a listener registered after binding still gets
                        // the click; without one the tap does nothing.
                        if(getRecItemClick()!=null) {
                            getRecItemClick().onItemClick(position, item,  TAG_VIEW, holder);
                        }
                    }
                }
        );


    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_soc_group_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_recom_soc_group)
        ImageView imgRecomSocGroup;
        @BindView(R.id.tv_recom_soc_group)
        TextView tvRecomSocGroup;
        @BindView(R.id.rel_recomm_soc_group)
        RelativeLayout relRecommSocGroup;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
