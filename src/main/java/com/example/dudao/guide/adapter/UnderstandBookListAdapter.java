/*
 * Shows a list of books with notes, each row a rounded cover and a book name, with a delete mode
 * in which removable rows show a delete icon. A long press on any row turns delete mode on for all
 * rows and reports ITEM_DELETE through onItemLongClick. In that mode, delete-icon taps report
 * ITEM_DELETE, while ordinary row taps report ITEM_CLICK. Rows whose type is "2" get a label and
 * never show the delete icon. The host can leave delete mode with setDeleteState(false) and drop
 * rows with removeElement.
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
import com.example.dudao.guide.model.UnderstandBookListResult;
import com.example.dudao.utils.CommonUtil;

public class UnderstandBookListAdapter extends SimpleRecAdapter<UnderstandBookListResult.RowsBean,
        UnderstandBookListAdapter.ViewHolder> {

    /**
     * Shared by all rows. Once true, onBindViewHolder reveals delete icons on every eligible row
     * until setDeleteState(false) is called.
     */
    private boolean isDeleteState;

    public void setDeleteState(boolean deleteState) {
        isDeleteState = deleteState;
        notifyDataSetChanged();
    }

    /**
     * Ignores positions past the end. notifyItemRemoved runs only when position is not the new
     * last index: with 4 items, removing index 1 leaves size 3 and 1 != 2, so it runs.
     * notifyDataSetChanged then rebinds all rows, which renews the captured positions.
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

    public boolean isDeleteState() {
        return isDeleteState;
    }

    public UnderstandBookListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final UnderstandBookListResult.RowsBean rowsBean = data.get(position);

        String imgUrl = CommonUtil.getString(rowsBean.getImgurl());
        String url = CommonUtil.getImgUrl(imgUrl);
        ILFactory.getLoader().loadNet(holder.itemIvBookImg, url, new ILoader.Options(new GlideRoundTransform()));


        holder.itemTvBookname.setText(CommonUtil.getString(rowsBean.getBookname()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

        holder.itemIvBookDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });

        // Delete mode is switched on before the host is told, so the host already sees the adapter
        // in delete mode.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setDeleteState(true);
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemLongClick(position, rowsBean, TagUtils.ITEM_DELETE, holder);
                }
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the row's normal click when the finger lifts.
                return false;
            }
        });

        // Only the type "2" shows the label; any other value, including an empty one, hides it.
        String type=CommonUtil.getString(rowsBean.getType());
        if("2".equals(type)){
            holder.tvBookType.setVisibility(View.VISIBLE);
        }else{
            holder.tvBookType.setVisibility(View.GONE);
        }

        // Both branches set visibility because holders are recycled. In delete mode, type "2" rows
        // use INVISIBLE, so the icon is hidden but keeps its layout space. Outside delete mode the
        // icon is GONE on every row.
        if (isDeleteState) {
            if("2".equals(type)){
                holder.itemIvBookDelete.setVisibility(View.INVISIBLE);
            }else{
                holder.itemIvBookDelete.setVisibility(View.VISIBLE);
            }
        } else {
            holder.itemIvBookDelete.setVisibility(View.GONE);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_notes_book;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_book_img)
        ImageView itemIvBookImg;
        @BindView(R.id.item_tv_bookname)
        TextView itemTvBookname;
        @BindView(R.id.tv_book_type)
        TextView tvBookType;
        @BindView(R.id.item_iv_book_delete)
        ImageView itemIvBookDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
