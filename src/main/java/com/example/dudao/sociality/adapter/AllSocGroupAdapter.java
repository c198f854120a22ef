/*
 * Adapts a list of SocialtyGroupResult.RowsBean group rows to a RecyclerView. The base
 * SimpleRecAdapter inflates all_soc_group_list and calls newViewHolder, then onBindViewHolder
 * fills the row from data and installs two click listeners. Both listeners report back through the
 * base class's item-click callback with the row's position, the bean, a tag telling which part was
 * tapped, and the holder, so the host screen decides what a tap does.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.utils.CommonUtil;

public class AllSocGroupAdapter extends SimpleRecAdapter<SocialtyGroupResult.RowsBean,AllSocGroupAdapter.ViewHolder> {

    public AllSocGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SocialtyGroupResult.RowsBean bean = data.get(position);
        // The raw image field goes through CommonUtil.getImgUrl before the shared loader fetches
        // it into imgTx with a GlideRoundTransform option.
        String img = CommonUtil.getImgUrl(bean.getImgurl());
        ILFactory.getLoader().loadNet(holder.imgTx, img, new ILoader.Options(new GlideRoundTransform()));
        holder.tvTx.setText(bean.getName());
        holder.tvZtNum.setText(bean.getMainnum());
        holder.tvHtNum.setText(bean.getReplynum());
        // The join icon depends on the string flag: "0" shows the add drawable, "1" the
        // already-added one, and any other value leaves the icon's background as it was.
        if (bean.getIsjoin().equals("0")){
            holder.imgTjgz.setBackground(context.getResources().getDrawable(R.drawable.sc_sousuo_add));
        }else if (bean.getIsjoin().equals("1")){
            holder.imgTjgz.setBackground(context.getResources().getDrawable(R.drawable.sc_yitianjia));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read on each click rather than at bind time, so one set after
                // binding still receives taps; position and bean are the values captured when this
                // row was bound.
                if (getRecItemClick() != null) {
                    // 30000: item clicked
                    getRecItemClick().onItemClick(position, bean,TagUtils.ITEM_CLICK,holder);
                }
            }
        });
        holder.imgTjgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // 30003: join button clicked
                    getRecItemClick().onItemClick(position, bean,30003,holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.all_soc_group_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_group)
        LinearLayout layGroup;
        @BindView(R.id.img_tx)
        ImageView imgTx;
        @BindView(R.id.img_tjgz)
        ImageView imgTjgz;
        @BindView(R.id.tv_tx)
        TextView tvTx;
        @BindView(R.id.tv_zt_num)
        TextView tvZtNum;
        @BindView(R.id.tv_ht_num)
        TextView tvHtNum;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
