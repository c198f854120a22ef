/*
 * Fills classification cells from ClassificationResult.RowsBean items in the inherited data list,
 * using item_more_classification. Each bind loads the image, sets the name and a formatted book
 * count, and adjusts the cell's margins by position. A tap reports its position and bean to the
 * inherited item-click callback with the ITEM_CLICK tag.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.ClassificationResult;
import com.example.dudao.utils.CommonUtil;

public class MoreClassificationAdapter extends SimpleRecAdapter<ClassificationResult.RowsBean, MoreClassificationAdapter.ViewHolder> {
    public MoreClassificationAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_classification;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ClassificationResult.RowsBean bean = data.get(position);
        String imgurl = CommonUtil.getImgUrl(bean.getImgurl());
        // The image is loaded with null options, so no transform is applied, unlike the rounded
        // covers in the other adapters.
        ILFactory.getLoader().loadNet(holder.itemIvClassifyImg, imgurl, null);
        holder.itemTvClassifyName.setText(CommonUtil.getString(bean.getName()));
        // The cast requires the RecyclerView to use a GridLayoutManager. Any other layout
        // manager's params make it throw ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
        // Positions 0 and 1 get a 50 px top margin and all others 20 px; the sides are 20 px and
        // the bottom 0. Both branches set margins because recycled cells keep earlier values. For
        // example, a holder reused from position 0 at position 5 returns to a 20 px top margin.
        if(position == 0 || position == 1){
            layoutParams.setMargins(20, 50, 20, 0);
        }else{
            layoutParams.setMargins(20, 20, 20, 0);
        }
        // Setting the params back after changing them makes the view request a new layout, so the
        // new margins take effect.
        holder.itemView.setLayoutParams(layoutParams);
        // The book count is passed as a string via getString, so the item_classification_book_num
        // format must take a string argument.
        String num = String.format(CommonUtil.getString(R.string.item_classification_book_num), CommonUtil.getString(bean.getEbooknum()));
        holder.itemTvClassifyBookNum.setText(num);
        // Replaced on each bind so the callback gets this cell's position and bean. Nothing
        // happens without a callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_classify_img)
        ImageView itemIvClassifyImg;
        @BindView(R.id.item_tv_classify_name)
        TextView itemTvClassifyName;
        @BindView(R.id.item_tv_classify_book_num)
        TextView itemTvClassifyBookNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
