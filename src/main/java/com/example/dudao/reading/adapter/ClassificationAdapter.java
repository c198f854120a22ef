/*
 * Fills a grid of book categories, each cell showing a network image, a name and a formatted book
 * count. Binding resets each cell's margins, loads the image through the shared loader, and passes
 * a cell tap to the adapter's item-click callback with the ITEM_CLICK tag.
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

public class ClassificationAdapter extends SimpleRecAdapter<ClassificationResult.RowsBean, ClassificationAdapter.ViewHolder> {

    public ClassificationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClassificationResult.RowsBean bean = data.get(position);
        // The cast requires the list to use a GridLayoutManager; the params of another layout
        // manager would make this throw ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if(position==0||position==1){
            params.setMargins(20,20,20,0);
        }else{
            params.setMargins(20,20,20,0);
        }
        // Setting the params back applies the new margins to the cell's layout.
        holder.itemView.setLayoutParams(params);
        String headImgUrl = CommonUtil.getImgUrl(bean.getImgurl());
        ILFactory.getLoader().loadNet(holder.itemIvClassifyImg, headImgUrl, null);
        holder.itemTvClassifyName.setText(CommonUtil.getString(bean.getName()));
        // The string resource is used as a format pattern, with the book count text as its one
        // argument.
        String bookNumText = String.format(CommonUtil.getString(R.string.item_classification_book_num), CommonUtil.getString(bean.getEbooknum()));
        holder.itemTvClassifyBookNum.setText(bookNumText);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional, and taps do nothing until one is set; position and
                // bean are the values captured at bind time.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_classification;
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
