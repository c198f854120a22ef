/*
 * Shows a list of Strings, one per item in item_string_pop, and reports a click on an item to the
 * registered callback with its position, the text itself and the holder. The holder uses the same
 * view id item_string_tv as StringListAdapter, but inflates a different layout.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;

/**
 * 弹窗里的文字列表（售后原因），点击条目回调 tag 30000
 */
public class StringListAdapterForPoP extends SimpleRecAdapter<String, StringListAdapterForPoP.ViewHolder> {

    public StringListAdapterForPoP(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // final so the listener passes on the exact text shown on this bind.
        final String text = data.get(position);
        holder.itemStringTv.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, the click is ignored.
                if (getRecItemClick() != null) {
                    /*30000: 点击条目*/
                    getRecItemClick().onItemClick(position, text, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_string_pop;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemStringTv;

        public ViewHolder(View view) {
            super(view);
            itemStringTv = (TextView) view.findViewById(R.id.item_string_tv);
        }
    }
}
