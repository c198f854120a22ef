/*
 * Binds chapter rows to a RecyclerView list. Each item shows the title and a state label, and a
 * tap goes to the adapter's RecItemClick listener when one is set. getLayoutId supplies the item
 * layout, and ViewHolder looks up both TextViews once per holder.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.utils.CommonUtil;

/**
 * 目录：章节名 + 已购/免费标记，点击交给 RecItemClick
 */
public class ChapterListAdapter extends SimpleRecAdapter<ChapterResult.RowsBean, ChapterListAdapter.ViewHolder> {

    public ChapterListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chapter_list;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChapterResult.RowsBean rowsBean = data.get(position);
        holder.tvTitle.setText(CommonUtil.getString(rowsBean.getTitle()));
        // Bought takes priority over free: a row with isbuy "1" and isfree "1" shows has_buy.
        // Calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(rowsBean.getIsbuy())) {
            holder.tvState.setText(CommonUtil.getString(R.string.has_buy));
        } else if ("1".equals(rowsBean.getIsfree())) {
            holder.tvState.setText(CommonUtil.getString(R.string.has_free));
        } else {
            // Holders are reused, so the label must be cleared, or a previous row's text would
            // stay.
            holder.tvState.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, so one set after binding still receives
                // clicks.
                if (getRecItemClick() != null) {
                    // Passes the bound position and row, 0 as the third argument, and the holder.
                    getRecItemClick().onItemClick(position, rowsBean, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_chapter_list_title);
            tvState = itemView.findViewById(R.id.tv_chapter_list_state);
        }
    }
}
