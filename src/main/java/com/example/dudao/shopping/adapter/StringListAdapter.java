/*
 * Shows each String of the data list as one line of text in item_string_list, with no click
 * handling. Binding only sets the TextView that ViewHolder finds once.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;

/**
 * 图书详情的出版信息，每行一条文字
 */
public class StringListAdapter extends SimpleRecAdapter<String, StringListAdapter.ViewHolder> {

    public StringListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The string is shown unchanged; unlike ShopAdapter, this adapter applies no CommonUtil
        // step.
        holder.itemStringTv.setText(data.get(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_string_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemStringTv;

        public ViewHolder(View view) {
            super(view);
            itemStringTv = (TextView) view.findViewById(R.id.item_string_tv);
        }
    }
}
