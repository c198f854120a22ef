/*
 * Adapter for choosing a province, city, district or street from a list, showing each item's name.
 * The type given at construction decides whether the row picture is shown: 1 makes it visible and
 * 2 makes it invisible. Any other value leaves the visibility as the layout or a previous bind
 * left it. Taps on the row layout are reported through the base adapter's item-click callback with
 * the ITEM_CLICK tag.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.SelectAddressResult;

/**
 * @des 选择-加入省市区-街道
 */

public class AddressSelectAdapter extends SimpleRecAdapter<SelectAddressResult.RowsBean,
        AddressSelectAdapter.ViewHolder> {
    /**
     * Fixed for the life of the adapter; it is read on every bind.
     */
    private int type;

    public AddressSelectAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public AddressSelectAdapter.ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SelectAddressResult.RowsBean item = data.get(position);
        holder.mTvContent.setText(item.getName());

        if (1 == type) {
            holder.mIvPic.setVisibility(View.VISIBLE);
        } else if (2 == type) {
            holder.mIvPic.setVisibility(View.INVISIBLE);
        }
        holder.mRlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires an item-click handler to be set on the adapter before any row is
                // tapped.
                getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_address;
    }

    /**
     * Inner, non-static holder whose views are bound through KnifeKit.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
