/*
 * Lists a book's bookmarks, one row per BookMarkTagResult.RowsBean, showing the chapter line, the
 * bookmark's first content and its creation date. The delete icon and the whole row report to the
 * same item-click listener with the same position and bean. The listener tells them apart by the
 * ITEM_DELETE or ITEM_CLICK tag.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.BookMarkTagResult;
import com.example.dudao.utils.CommonUtil;

public class BookMarkTagAdapter extends SimpleRecAdapter<BookMarkTagResult.RowsBean, BookMarkTagAdapter.ViewHolder> {
    public BookMarkTagAdapter(Context context) {
        super(context);
    }

    @Override
    public BookMarkTagAdapter.ViewHolder newViewHolder(View view) {
        return new BookMarkTagAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookMarkTagAdapter.ViewHolder holder, int position) {
        // The position is copied to a final local so both anonymous listeners can capture it.
        final int tmpPos = position;
        final BookMarkTagResult.RowsBean bean = data.get(position);
        // The note_item_chapter_title template is filled with the sort number first and the title
        // second. Each passes through CommonUtil.getString before formatting.
        String chapterTitle =String.format( CommonUtil.getString(R.string.note_item_chapter_title),
                CommonUtil.getString(bean.getSortno()), CommonUtil.getString(bean.getTitle()));
        holder.itemTvChapterName.setText(chapterTitle);
        holder.itemTvMarkTag.setText(CommonUtil.getString(bean.getFirstcontent()));
        holder.itemTvDate.setText(CommonUtil.getString(bean.getCreatedate()));
        // Both listeners are replaced on every bind so a recycled row reports its current bean.
        // Taps are ignored while no item-click listener is set.
        holder.itemIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {// 30001代表删除
                    getRecItemClick().onItemClick(tmpPos, bean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(tmpPos, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_book_mark_tag;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_chapter_name)
        TextView itemTvChapterName;
        @BindView(R.id.item_tv_mark_tag)
        TextView itemTvMarkTag;
        @BindView(R.id.item_tv_date)
        TextView itemTvDate;
        @BindView(R.id.item_iv_delete)
        ImageView itemIvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
