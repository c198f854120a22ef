/*
 * Shows travel lines in a RecyclerView. Each row gets its name, description, station and step
 * counts, a network picture or a gray placeholder, and a lock icon and action label chosen from
 * linestatus. Tapping the row's outer layout forwards the position, row data, TagUtils.ITEM_CLICK
 * and holder to the item-click callback inherited from the base adapter. A listener must therefore
 * be set before rows are tapped.
 */
package com.example.dudao.travel.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.travel.model.resultModel.LinesResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.RoundedImageView;

public class LinesAdapter extends SimpleRecAdapter<LinesResult.RowsBean, LinesAdapter.ViewHolder> {

    public LinesAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Station and step counts below fall back to "0" when empty or null, so an empty pacesnum
        // renders 共0步.
        final LinesResult.RowsBean item = data.get(position);

        //线路名称
        holder.mTvLineName.setText(item.getName());

        //线路描述
        holder.mTvLineDescribe.setText(item.getContents());

        //线路途径站
        holder.mTvLineStation.setText(String.format("途经%s站", TextUtils.isEmpty(item.getStationnum()) ? "0" : item.getStationnum()));

        //线路步数
        holder.mTvLineStep.setText(String.format("共%s步", TextUtils.isEmpty(item.getPacesnum()) ? "0" : item.getPacesnum()));

        String linestatus = item.getLinestatus();
        String headimg = item.getHeadimg();
        // No image: clear any drawable left from a recycled row and show a gray background
        // instead.
        if (TextUtils.isEmpty(headimg)) {
            holder.mIvLinePicture.setImageDrawable(null);
            holder.mIvLinePicture.setBackground(context.getResources().getDrawable(R.color.gray));
        } else {
            // Drops the first character of headimg before CommonUtil turns it into a full URL.
            headimg = headimg.substring(1);
            ILFactory.getLoader().loadNet( holder.mIvLinePicture,CommonUtil.getImgUrl(headimg), null);
        }
        //设置图片饱和度
        ColorMatrix saturationMatrix = new ColorMatrix();
        // A saturation of 1 is the identity matrix, so colors stay unchanged while this replaces
        // whatever filter the view had before.
        saturationMatrix.setSaturation((float) 1.0);
        ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(saturationMatrix);
        holder.mIvLinePicture.setColorFilter(cmcf);

        // Status "0" hides the lock and labels the line as in progress, and "1" and "2" show the
        // lock with an open or reopen label; any other value changes neither the lock nor the
        // label.
        if ("0".equals(linestatus)) {
            //正在进行时
            holder.mIvLock.setVisibility(View.GONE);
            holder.mTvLineState.setText("正在行走");
        } else if ("1".equals(linestatus)) {
            //未被解锁时
            holder.mIvLock.setVisibility(View.VISIBLE);
            holder.mTvLineState.setText("开启");
        } else if ("2".equals(linestatus)) {
            //需要再次开启
            holder.mIvLock.setVisibility(View.VISIBLE);
            holder.mTvLineState.setText("再次开启");
        }


        // The listener is set on every bind, so the captured position and item match the row
        // currently shown.
        holder.mLlLayout.setOnClickListener(new View.OnClickListener() {//点击item条目
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_travel_line;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_line_picture)
        RoundedImageView mIvLinePicture;
        @BindView(R.id.iv_lock)
        ImageView mIvLock;
        @BindView(R.id.ll_line_picture)
        RelativeLayout mLlLinePicture;
        @BindView(R.id.tv_line_name)
        TextView mTvLineName;
        @BindView(R.id.tv_line_describe)
        TextView mTvLineDescribe;
        @BindView(R.id.tv_line_station)
        TextView mTvLineStation;
        @BindView(R.id.tv_line_step)
        TextView mTvLineStep;
        @BindView(R.id.tv_line_state)
        TextView mTvLineState;
        @BindView(R.id.ll_layout)
        LinearLayout mLlLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
