/*
 * Shows crowdfunding rows with an image, a name, target and raised amounts, a progress bar, a
 * status, a shipping state and a courier line. Each bind reads one RowsBean from data and sets
 * every view in the holder, clearing or hiding the optional ones first where a branch might leave
 * them unset. Clicks on a row are passed to the item-click callback registered on the base
 * adapter, if there is one.
 */
package com.example.dudao.author.adapter;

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
import com.example.dudao.author.bean.resultmodel.MyCrowdResult;
import com.example.dudao.author.util.MySeekBars;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;

public class MyCrowdAdapter extends SimpleRecAdapter<MyCrowdResult.RowsBean, MyCrowdAdapter.ViewHolder> {


    public MyCrowdAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyCrowdResult.RowsBean rowsBean = data.get(position);
        // The progress string must parse as an int. Integer.valueOf throws NumberFormatException
        // on null or non-numeric text.
        int itemProgress = Integer.valueOf(rowsBean.getProgress());
        holder.crowdSeekBar.setProgress((float) itemProgress);
        holder.crowdSeekBar.setProgress((float) itemProgress);
        holder.crowdSm.setText(rowsBean.getName());
        holder.crowdZcjq.setText("目标   " + rowsBean.getAmount() + "  |  已筹   " + rowsBean.getGetamount());
        // A null status throws here. A status other than "0", "1" or "2" leaves crowdZt with the
        // text of the row this holder last showed.
        if (rowsBean.getStatus().equals("0")) {
            holder.crowdZt.setText("未开始");
        } else if (rowsBean.getStatus().equals("1")) {
            holder.crowdZt.setText("进行中");
        } else if (rowsBean.getStatus().equals("2")) {
            holder.crowdZt.setText("已结束");
        }
        String status = CommonUtil.getString(rowsBean.getStatus());
        String orderstatus = CommonUtil.getString(rowsBean.getOrderstatus());
        // Shipping text appears only for in-progress or ended campaigns with orderstatus 0
        // (shipped) or 1 (pending). Other combinations show no shipping text.
        holder.crowdYxzt.setText("");
        if (status.equals("1")) {

            if (orderstatus.equals("0")) {
                holder.crowdYxzt.setText("状态：众筹正在进行中，已发货");
            } else if (orderstatus.equals("1")) {
                holder.crowdYxzt.setText("状态：众筹正在进行中，请耐心等待");
            }
        } else if (status.equals("2")) {
            if (orderstatus.equals("0")) {
                holder.crowdYxzt.setText("状态：众筹结束，已发货");

            } else if (orderstatus.equals("1")) {
                holder.crowdYxzt.setText("状态：众筹结束，正在发货中");
            }

        }

        String couriername = CommonUtil.getString(rowsBean.getCouriername());
        String couriercode = CommonUtil.getString(rowsBean.getCouriercode());
        // The courier line needs both values. For example, a name with an empty code hides the
        // line.
        if (couriername.isEmpty() || couriercode.isEmpty()) {
            holder.crowdKddh.setVisibility(View.GONE);
        } else {
            holder.crowdKddh.setVisibility(View.VISIBLE);
            holder.crowdKddh.setText(rowsBean.getCouriername() + " :  " + rowsBean.getCouriercode());
        }

        // The image URL comes from CommonUtil.getImgUrl, and the loader draws it with rounded
        // corners.
        ILFactory.getLoader().loadNet(holder.crowdRiv,
                CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getImgurl())),
                new ILoader.Options(new GlideRoundTransform()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing when no callback is registered. The position passed on is the
                // one captured at bind time.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mycrowd_list;
    }

    /**
     * The view fields are filled by KnifeKit.bind when the holder is constructed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.crowd_riv)
        ImageView crowdRiv;
        @BindView(R.id.ll_mycrowd)
        RelativeLayout llMycrowd;
        @BindView(R.id.crowd_sm)
        TextView crowdSm;
        @BindView(R.id.crowd_zcjq)
        TextView crowdZcjq;
        @BindView(R.id.crowd_zt)
        TextView crowdZt;
        @BindView(R.id.crowd_yxzt)
        TextView crowdYxzt;

        @BindView(R.id.crowd_kddh)
        TextView crowdKddh;
        @BindView(R.id.crowd_seekBar)
        MySeekBars crowdSeekBar;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
