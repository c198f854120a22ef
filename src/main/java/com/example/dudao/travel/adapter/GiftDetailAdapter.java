/*
 * Shows gift step records in a RecyclerView. newViewHolder builds a holder whose fields are bound
 * by KnifeKit. onBindViewHolder then fills in the paces and a time relative to now, taken from the
 * row at that position in the inherited data list.
 */
package com.example.dudao.travel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.travel.model.resultModel.GiftStepsResult;
import com.example.dudao.utils.TimeUtils;

public class GiftDetailAdapter extends SimpleRecAdapter<GiftStepsResult.RowsBean, GiftDetailAdapter.ViewHolder> {

    public GiftDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GiftStepsResult.RowsBean item = data.get(position);

        // A leading space and plus sign precede the count, e.g. 20 paces shows as " +20".
        holder.mTvPacesNum.setText(" +" + item.getPaces());

        holder.mTvTimes.setText(TimeUtils.getFriendlyTimeSpanByNow(item.getCreateDate()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pace_gift_detail;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_paces_num)
        TextView mTvPacesNum;
        @BindView(R.id.tv_times)
        TextView mTvTimes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding here fills mTvPacesNum and mTvTimes before any onBindViewHolder uses them.
            KnifeKit.bind(this, itemView);
        }
    }
}
