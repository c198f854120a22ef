/*
 * Drives a picture-picker grid. Each chosen LocalMedia shows as a thumbnail with a delete badge,
 * and while fewer than maxData pictures are held, one extra trailing cell shows the add image.
 * getItemCount adds that cell, and onBindViewHolder decides for each position whether it is a
 * picture or the add cell. A tap on the cell is passed to the registered item callback with tag
 * ITEM_CLICK, and a tap on the badge with ITEM_DELETE. The add cell passes a null LocalMedia.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * Description : 图片选择  适配器
 */

public class ChoicePicAdapter extends SimpleRecAdapter<LocalMedia, ChoicePicAdapter.ViewHolder> {

    /**
     * Upper limit on pictures; once data holds exactly this many, the add cell disappears.
     * Defaults to 3 and can be changed through setMaxData.
     */
    private int maxData = 3;

    public ChoicePicAdapter(Context cxt) {
        super(cxt);
    }

    public void setMaxData(int maxData) {
        this.maxData = maxData;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Example with maxData 3: two pictures give 3 cells (two thumbnails plus the add cell), and
     * three pictures give 3 cells with no add cell. Null data gives 0.
     */
    @Override
    public int getItemCount() {
        if (data != null) {
            if (data.size() == maxData) { //允许添加到最大
                return data.size();
            } else {
                return data.size() + 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LocalMedia localMedia = null;
        if (data.isEmpty()) {   /*布局添加图片*/
            holder.itemChoiceIvDelete.setVisibility(View.GONE);
            ILFactory.getLoader().loadResource(holder.itemChoiceIvPic, R.drawable.sr_tianjia, null);
        } else {
            // With maxData 3 and two pictures, positions 0 and 1 load files, and position 2 equals
            // data.size(), so it becomes the add cell.
            if (position != data.size() || position == maxData) {  //加载选择了图片
                localMedia = data.get(position);
                holder.itemChoiceIvDelete.setVisibility(View.VISIBLE);
                String path = "";
                // A cropped picture shows its cut path; otherwise the original path is used.
                if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getPath();
                }
                ILFactory.getLoader().loadFile(holder.itemChoiceIvPic, new File(path), null);

            } else {  //添加图片
                holder.itemChoiceIvDelete.setVisibility(View.GONE);
                ILFactory.getLoader().loadResource(holder.itemChoiceIvPic, R.drawable.sr_tianjia, null);
            }
        }
        // Copied to a final local so the anonymous listeners can capture it. It stays null for the
        // add cell, so callbacks get null there.
        final LocalMedia finalLocalMedia = localMedia;
        /*30000: 点击条目*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, finalLocalMedia, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
        /*30001: 删除图片*/
        holder.itemChoiceIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, finalLocalMedia, TagUtils.ITEM_DELETE, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice_pic;
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_choice_iv_pic)
        ImageView itemChoiceIvPic;
        @BindView(R.id.item_choice_iv_delete)
        ImageView itemChoiceIvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
