/*
 * Fills reading-history rows from ReadingHistoryResult.RowsBean entries held in the inherited data
 * list, using the item_reading_history layout. Each bind resets the row's swipe item, loads the
 * cover image and sets the name, author and synopsis texts. It then wires two click targets that
 * both report to the registered item-click callback: the delete icon with TagUtils.ITEM_DELETE and
 * the content area with TagUtils.ITEM_CLICK. removeElement takes an entry out of data and
 * refreshes the list.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.ReadingHistoryResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.MyRecyclerViewItem;

/**
 * 阅读历史的适配器
 */

public class ReadingHistoryAdapter extends SimpleRecAdapter<ReadingHistoryResult.RowsBean, ReadingHistoryAdapter.ViewHolder> {

    public ReadingHistoryAdapter(Context aContext) {
        super(aContext);
    }

    @Override
    public void removeElement(int index){
        // A null list or an index at or past the end turns the call into a no-op.
        if (data != null && data.size() > index) {
            data.remove(index);
            // The test compares index with the last index after removal. With five items, removing
            // index 2 leaves size 4 and last index 3, so notifyItemRemoved(2) fires; removing
            // index 3 leaves 3 == 3, so it is skipped. In both cases notifyDataSetChanged then
            // refreshes every row.
            if (index != (data.size()-1))
                notifyItemRemoved(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //设置item的scrollview 回到原位
        holder.scrollItem.apply();

        // Every displayed value passes through CommonUtil.getString first, and the cover URL is
        // built from that result by CommonUtil.getImgUrl.
        final ReadingHistoryResult.RowsBean rowsBean = data.get(position);
        String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getImgurl()));
        ILFactory.getLoader().loadNet(holder.itemIvBookImg, imgUrl, null);

        holder.itemTvBookName.setText(CommonUtil.getString(rowsBean.getName()));
        holder.itemTvBookAuthor.setText(CommonUtil.getString(rowsBean.getAuthorname()));
        holder.itemTvBookDesc.setText(CommonUtil.getString(rowsBean.getSynopsis()));

        //删除
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // position and rowsBean are the values captured at this bind, and the holder
                    // is passed along so the callback can reach the row's views.
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });

        //内容
        holder.rlItemContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reading_history;
    }

    /**
     * Field names must match the ones the generated binding class writes and nulls; the
     * constructor hands this holder and its row view to KnifeKit.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_book_img)
        ImageView itemIvBookImg;
        @BindView(R.id.item_tv_book_name)
        TextView itemTvBookName;
        @BindView(R.id.item_tv_book_author)
        TextView itemTvBookAuthor;
        @BindView(R.id.item_tv_book_desc)
        TextView itemTvBookDesc;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;//删除按钮
        @BindView(R.id.scroll_item)
        MyRecyclerViewItem scrollItem;
        @BindView(R.id.rl_item_content_view)
        RelativeLayout rlItemContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
