/*
 * Adapter that shows the log entries of an after-sales request as rows, each with an icon and two
 * line views. Each row shows the entry's content and remarks, and its position decides the
 * decoration. The last row hides one line. The first row gets the normal-color icon and a white
 * second line, while later rows get the yellow icon and a grey line.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;
import com.example.dudao.shopping.model.resultModel.AfterSellingResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;

public class AfterSellingAdapter extends SimpleRecAdapter<AfterSellingResult.LogsBean, AfterSellingAdapter
        .ViewHolder> {
    public AfterSellingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AfterSellingResult.LogsBean logsBean = data.get(position);
        holder.itemAfterSellingTvLogs.setText(CommonUtil.getString(logsBean.getContent()));
        String desc = logsBean.getRemarks();
        // Empty remarks clear the view's text.
        if (!StringUtils.isEmpty(desc)) {
            holder.itemAfterSellingTvRemarks.setText(desc);
        } else {
            holder.itemAfterSellingTvRemarks.setText("");
        }
        // Visibility is set in both branches because holders are recycled. With 4 entries, only
        // position 3 hides the line.
        if (position==data.size()-1){
            holder.itemAfterSellingTvLine.setVisibility(View.GONE);
        }else{
            holder.itemAfterSellingTvLine.setVisibility(View.VISIBLE);
        }
        // Both backgrounds are reset on every bind for the same recycling reason.
        if (position == 0) {
            holder.itemAfterSellingTvIcon.setBackgroundResource(R.drawable.shape_viewpager_normal_color);
            holder.itemAfterSellingTvLine1.setBackgroundResource(R.color.white);
        } else {
            holder.itemAfterSellingTvIcon.setBackgroundResource(R.drawable.shape_viewpager_normal_yellow);
            holder.itemAfterSellingTvLine1.setBackgroundResource(R.color.grey_cd);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_after_selling;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_after_selling_tv_icon)
        TextView itemAfterSellingTvIcon;
        @BindView(R.id.item_after_selling_tv_logs)
        TextView itemAfterSellingTvLogs;
        @BindView(R.id.item_after_selling_tv_remarks)
        TextView itemAfterSellingTvRemarks;
        @BindView(R.id.item_after_selling_tv_line)
        TextView itemAfterSellingTvLine;
        @BindView(R.id.item_after_selling_tv_line1)
        TextView itemAfterSellingTvLine1;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
