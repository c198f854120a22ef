/*
 * Lists books to choose from, each row showing a rounded cover loaded from the network, the book
 * name and its press. onBindViewHolder fills a recycled holder from the bean at that position.
 * Taps are reported through the base adapter's item-click callback, and the caller decides what
 * choosing does.
 */
package com.example.dudao.guide.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.model.BookListForChooseResult;
import com.example.dudao.utils.CommonUtil;

/**
 * 选择书籍的列表适配器
 */
public class ChooseBookAdapter extends SimpleRecAdapter<BookListForChooseResult.RowsBean,
        ChooseBookAdapter.ViewHolder> {

    public ChooseBookAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final BookListForChooseResult.RowsBean dataBean = data.get(position);

        String picture = CommonUtil.getString(dataBean.getPicture());

        // CommonUtil.getImgUrl turns the stored picture path into the address passed to the image
        // loader.
        String url = CommonUtil.getImgUrl(picture);

        // The cover is loaded on every bind through the loader from ILFactory, with a
        // GlideRoundTransform for rounded corners.
        ILFactory.getLoader().loadNet(holder.itemIvBookImg, url, new ILoader.Options(new
                GlideRoundTransform()));

        holder.itemTvBookName.setText(CommonUtil.getString(dataBean.getName()));

        holder.itemTvBookPress.setText(CommonUtil.getString(dataBean.getPress()));

        // Tapping the row passes the bound position, bean and TagUtils.ITEM_CLICK to the callback.
        // The callback is optional: with none set, the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, dataBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_choose_book;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_book_img)
        ImageView itemIvBookImg;
        @BindView(R.id.item_tv_book_name)
        TextView itemTvBookName;
        @BindView(R.id.item_tv_book_press)
        TextView itemTvBookPress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
