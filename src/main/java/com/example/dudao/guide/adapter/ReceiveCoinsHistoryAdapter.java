/*
 * Shows a history of received coins, one row per record with its creation date and its coin amount
 * formatted through a string resource. Rows are display-only: no click callback is wired.
 * onBindViewHolder only copies fields from the bean at that position into the recycled holder.
 */
package com.example.dudao.guide.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;
import com.example.dudao.guide.model.ReceiveHistoryResult;
import com.example.dudao.utils.CommonUtil;

public class ReceiveCoinsHistoryAdapter extends SimpleRecAdapter<ReceiveHistoryResult.RowsBean,
        ReceiveCoinsHistoryAdapter.ViewHolder> {
    public ReceiveCoinsHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ReceiveHistoryResult.RowsBean dataBean = data.get(position);

        // The date is shown as the bean holds it, with no reformatting.
        holder.tvHistoryDate.setText(CommonUtil.getString(dataBean.getCreatedate()));

        // The coin value is passed to the coin_add format as a String, so the resource's
        // placeholder must accept a string argument; a numeric conversion such as %d would throw
        // when formatting.
        String coin = String.format(CommonUtil.getString(R.string.coin_add),
                CommonUtil.getString(dataBean.getCoin()));
        holder.tvCoinNum.setText(coin);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_receive_coin_history;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_date)
        TextView tvHistoryDate;
        @BindView(R.id.tv_coin_type)
        TextView tvCoinType;
        @BindView(R.id.tv_coin_num)
        TextView tvCoinNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
