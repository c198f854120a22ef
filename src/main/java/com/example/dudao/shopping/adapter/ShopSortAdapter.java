/*
 * Shows a list of sort rows, each with a name title, a clickable area and a frame that outside
 * code fills. Binding a row sets the title and sends taps on the area to the base adapter's
 * item-click callback with TagUtils.ITEM_CLICK. It then passes the row's id and its frame to the
 * OnDataGetListener, so the caller can load that row's content into the frame.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.utils.CommonUtil;

public class ShopSortAdapter extends SimpleRecAdapter<ShopSortResult.RowsBean,ShopSortAdapter.ViewHolder> {

    public void setOnDataGetListener(OnDataGetListener mOnDataGetListener) {
        this.mOnDataGetListener = mOnDataGetListener;
    }

    public ShopSortAdapter(@NonNull Context context) {
        super(context);
    }


    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        final ShopSortResult.RowsBean itemData = data.get(position);

        holder.mTvTitle.setText(CommonUtil.getString(itemData.getName()));

        holder.mLlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's position and itemData, so a recycled holder
                // reports the row it currently shows.
                getRecItemClick().onItemClick(position, itemData, TagUtils.ITEM_CLICK, holder);
            }
        });

        // Runs on every bind, including when a recycled holder is reused for another row, so the
        // listener is asked again each time a row is shown.
        getSort(itemData,holder.mFramelayout);


    }

    /**
     * Set through setOnDataGetListener. Rows bound before it is set get no getData call until they
     * are bound again.
     */
    OnDataGetListener mOnDataGetListener;

    public void getSort(ShopSortResult.RowsBean itemData, FrameLayout framelayout) {

        // When Kits.Empty.check reports the listener as empty, the row's frame is left as it is.
        if (Kits.Empty.check(mOnDataGetListener)) {
        } else {

            mOnDataGetListener.getData(CommonUtil.getString(itemData.getId()),framelayout);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_sort_title;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_layout)
        LinearLayout mLlLayout;
        @BindView(R.id.framelayout)
        FrameLayout mFramelayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }

    }

    public interface OnDataGetListener {

        void getData(String id,FrameLayout framelayout);
    }
}
