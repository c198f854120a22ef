/*
 * Lists notes, one row per note, each showing a chapter heading, the note text, the line content,
 * a date and a delete icon. A click on the icon or on the row goes to the registered item-click
 * listener, tagged TagUtils.ITEM_DELETE or TagUtils.ITEM_CLICK. removeElement drops a row from the
 * shared data list and refreshes the list.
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
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;

/**
 * 笔记列表适配器
 */
public class NoteTagListAdapter extends SimpleRecAdapter<NoteTagResult.RowsBean, NoteTagListAdapter.ViewHolder> {


    public NoteTagListAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NoteTagResult.RowsBean rowsBean = data.get(position);

        // The heading comes from the note_item_chapter_title format string, filled with listsort
        // and then listtitle, in that order.
        String chapterTitle = String.format(CommonUtil.getString(R.string.note_item_chapter_title), CommonUtil.getString(rowsBean.getListsort()), CommonUtil.getString(rowsBean.getListtitle()));

        holder.itemTvChapterName.setText(chapterTitle);
        // The note content is URL-decoded before display, after CommonUtil.getString has
        // normalised the raw value.
        String noteString = EncodeUtils.urlDecode(CommonUtil.getString(rowsBean.getNotecontent()));

        // The decoded note goes to itemTvNote and the raw line content goes to itemTvNoteString.
        holder.itemTvNote.setText(noteString);
        holder.itemTvNoteString.setText(CommonUtil.getString(rowsBean.getLinecontent()));
        holder.itemTvData.setText(CommonUtil.getString(rowsBean.getCreatedate()));

        holder.itemIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter removes nothing here. It only reports the position and the row with
                // TagUtils.ITEM_DELETE.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

    }

    @Override
    public void removeElement(int index) {
        // Null data or an index at or past the end returns with no change.
        if (data == null || data.size() <= index) {
            return;
        }

        data.remove(index);
        // The size has already shrunk by one. With three rows, removing index 0 leaves size 2 and
        // 0 != 1 calls notifyItemRemoved(0); removing index 1, now the last index, skips that
        // call. notifyDataSetChanged then always runs and rebinds every row, so positions captured
        // by click listeners match the shorter list.
        if (index != data.size() - 1) {
            notifyItemRemoved(index);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        // This row layout must contain every id the ViewHolder binds.
        return R.layout.item_note_tag;
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_chapter_name)
        TextView itemTvChapterName;
        @BindView(R.id.item_tv_line_content)
        TextView itemTvNote;
        @BindView(R.id.item_tv_quotation_marks)
        TextView itemTvQuotationMarks;
        @BindView(R.id.item_tv_note_string)
        TextView itemTvNoteString;
        @BindView(R.id.item_tv_data)
        TextView itemTvData;
        @BindView(R.id.item_iv_delete)
        ImageView itemIvDelete;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
