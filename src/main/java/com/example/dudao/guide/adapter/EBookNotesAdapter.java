/*
 * Lists a reader's notes on an e-book, each row giving the chapter heading, the decoded note text,
 * the quoted line and the date. The host reacts through the item-click callback: a tap on the
 * delete icon arrives with TagUtils.ITEM_DELETE and a tap elsewhere on the row with
 * TagUtils.ITEM_CLICK. removeElement then drops a row from the local list.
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

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;

/**
 * 电子书的笔记列表适配器
 */
public class EBookNotesAdapter extends SimpleRecAdapter<NoteTagResult.RowsBean, EBookNotesAdapter.ViewHolder> {

    public EBookNotesAdapter(Context context) {
        super(context);
    }


    /**
     * Removes the bean at position and refreshes the list; positions at or past the end are
     * ignored. After removal, notifyItemRemoved runs only when position differs from the new last
     * index. For example, with 5 items, removing index 4 leaves size 4 and 4 != 3, so it runs;
     * removing index 3 gives 3 == 3, so it is skipped. notifyDataSetChanged then always rebinds
     * the rows, which renews the positions captured by the click listeners.
     */
    @Override
    public void removeElement(int position) {
        if (data != null && data.size() > position) {
            data.remove(position);
            if (position != data.size() - 1) {
                notifyItemRemoved(position);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final NoteTagResult.RowsBean rowsBean = data.get(position);

        // The chapter string resource is filled with the chapter's sort value first and its title
        // second.
        String chapterName = String.format(CommonUtil.getString(R.string.note_item_chapter_title),
                CommonUtil.getString(rowsBean.getListsort()),
                CommonUtil.getString(rowsBean.getListtitle()));

        holder.itemTvChapterName.setText(chapterName);

        // The note text goes through EncodeUtils.urlDecode before display, while the quoted line
        // below is shown as stored.
        String notecontent = EncodeUtils.urlDecode(CommonUtil.getString(rowsBean.getNotecontent()));
        holder.itemTvNote.setText(notecontent);

        holder.itemTvNoteString.setText(CommonUtil.getString(rowsBean.getLinecontent()));

        holder.itemTvData.setText(CommonUtil.getString(rowsBean.getCreatedate()));

        // The delete icon has its own listener, so its tap is reported with ITEM_DELETE rather
        // than the row's ITEM_CLICK.
        holder.itemIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_e_book_notes;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_chapter_name)
        TextView itemTvChapterName;
        @BindView(R.id.item_tv_line_content)
        TextView itemTvNote;
        @BindView(R.id.item_tv_quotation_marks)
        ImageView itemTvQuotationMarks;
        @BindView(R.id.item_tv_note_string)
        TextView itemTvNoteString;
        @BindView(R.id.item_tv_data)
        TextView itemTvData;
        @BindView(R.id.item_iv_delete)
        ImageView itemIvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
