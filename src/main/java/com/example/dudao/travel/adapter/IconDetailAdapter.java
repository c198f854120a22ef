package com.example.dudao.travel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.travel.model.resultModel.IconDetailResult;

/**
 * Lists book coin changes in a RecyclerView. Each row's bookcoin value selects the icon and the
 * sign shown. The row's content and creation date text are displayed unchanged.
 */
public class IconDetailAdapter extends SimpleRecAdapter<IconDetailResult.RowsBean, IconDetailAdapter.ViewHolder> {

    public IconDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IconDetailResult.RowsBean item = data.get(position);

        int bookcoin = item.getBookcoin();
        // Zero and positive amounts get the m_expend icon and an explicit plus, e.g. 0 shows "+0"
        // and 12 shows "+12". Negative amounts get m_pay and rely on the number's own minus sign,
        // so -5 shows "-5".
        if (bookcoin >= 0) {
            holder.mIvPicture.setImageResource(R.drawable.m_expend);
            holder.mTvNum.setText("+" + bookcoin);
        } else {
            holder.mIvPicture.setImageResource(R.drawable.m_pay);
            holder.mTvNum.setText("" + bookcoin);
        }

        holder.mTvSort.setText(item.getContent());

        // The date string is shown as received, with no reformatting.
        String times = item.getCreatedate();

        holder.mTvTimes.setText(times);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_icon_detail;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_sort)
        TextView mTvSort;
        @BindView(R.id.tv_times)
        TextView mTvTimes;
        @BindView(R.id.tv_num)
        TextView mTvNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the four annotated views so onBindViewHolder can use them.
            KnifeKit.bind(this, itemView);
        }
    }
}
