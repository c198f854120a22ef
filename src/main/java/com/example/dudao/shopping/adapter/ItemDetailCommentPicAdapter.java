/*
 * Shows one picture per item from a list of URL strings. onBindViewHolder loads each URL into the
 * item's ImageView and sets a click listener that forwards the position, the URL, the click tag
 * and the holder to the registered item-click callback. The holder looks up its ImageView once,
 * and every later bind reuses it.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;

/**
 * 评论的图片（完整地址），点击图片回调 tag 30000
 */
public class ItemDetailCommentPicAdapter extends SimpleRecAdapter<String, ItemDetailCommentPicAdapter.ViewHolder> {

    public ItemDetailCommentPicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String url = data.get(position);
        // The string goes to the loader as it is, without the CommonUtil.getImgUrl step that
        // ShopAdapter applies to its logos.
        ILFactory.getLoader().loadNet(holder.itemCommentPicIv, url, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, a click does nothing.
                if (getRecItemClick() != null) {
                    /*30000: 查看大图*/
                    getRecItemClick().onItemClick(position, url, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_comment_pic;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemCommentPicIv;

        public ViewHolder(View view) {
            super(view);
            itemCommentPicIv = (ImageView) view.findViewById(R.id.item_comment_pic_iv);
        }
    }
}
