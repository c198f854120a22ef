/*
 * Shows logistics tracking messages in a RecyclerView, with one row per LogisticsModel.MessageBean
 * from the inherited data list. Rows are built from R.layout.item_logistics. Each ViewHolder binds
 * its four views through ButterKnife when it is created. onBindViewHolder then chooses the step
 * icon from the row position and fills in the message and time text.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;
import com.example.dudao.shopping.model.resultModel.LogisticsModel;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;

public class LogisticsDescAdapter extends SimpleRecAdapter<LogisticsModel.MessageBean, LogisticsDescAdapter.ViewHolder> {


    public LogisticsDescAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        LogisticsModel.MessageBean data = this.data.get(position);
        // Row 0 shows the "now" icon and every later row shows the common icon. Both branches set
        // both icons because holders are recycled: a holder reused from row 0 must have its icons
        // switched back.
        if (position == 0) {
            holder.itemLogisticsTvStepCommon.setVisibility(View.GONE);
            holder.itemLogisticsTvStepNow.setVisibility(View.VISIBLE);
        } else {
            holder.itemLogisticsTvStepCommon.setVisibility(View.VISIBLE);
            holder.itemLogisticsTvStepNow.setVisibility(View.GONE);
        }

        String message = data.getContext();
        // A message that StringUtils judges non-empty goes through CommonUtil.setTelephoneColor
        // with the log_message color; otherwise it is set unchanged.
        if (!StringUtils.isEmpty(message)) {
            holder.itemLogisticsTvMessage.setText(CommonUtil.setTelephoneColor(message, CommonUtil.getColor(R.color.log_message)));
        } else {
            holder.itemLogisticsTvMessage.setText(message);
        }

        holder.itemLogisticsTvDate.setText(data.getTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logistics;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_logistics_tv_step_common)
        ImageView itemLogisticsTvStepCommon;
        @BindView(R.id.item_logistics_tv_step_now)
        ImageView itemLogisticsTvStepNow;
        @BindView(R.id.item_logistics_tv_message)
        TextView itemLogisticsTvMessage;
        @BindView(R.id.item_logistics_tv_date)
        TextView itemLogisticsTvDate;

        public ViewHolder(View view) {
            super(view);
            // Binding once in the constructor lets onBindViewHolder use the four fields directly
            // on every bind.
            ButterKnife.bind(this, view);
        }
    }
}
