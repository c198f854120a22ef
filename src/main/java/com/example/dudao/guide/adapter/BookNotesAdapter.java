/*
 * Shows a book's notes as rows of decoded text, creation date and an optional rounded image, plus
 * a checkbox column for picking notes to delete. Each bind copies one bean into a recycled holder
 * and reports row taps through the base adapter's item-click callback. setDeleteState shows or
 * hides the checkboxes on every row. Each checkbox writes its state straight into its row bean,
 * and getDeleteData later reads those flags to build the list of note ids.
 */
package com.example.dudao.guide.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.model.BookNotesResult;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;

import java.util.ArrayList;

/**
 * 书籍的笔记列表适配器
 *
 */
public class BookNotesAdapter extends SimpleRecAdapter<BookNotesResult.RowsBean, BookNotesAdapter.ViewHolder> {

    /**
     * Reused across getDeleteData calls: it is created on the first call and cleared on later
     * ones, so every call returns the same list instance.
     */
    private ArrayList<GlobalDataBean> globalDataBeans;
    /**
     * When true, every row shows its checkbox; onBindViewHolder reads it on each bind.
     */
    private boolean isDeleteState;

    public boolean isDeleteState() {
        return isDeleteState;
    }

    /**
     * Redraws all rows so the ones already on screen show or hide their checkboxes at once; the
     * checked flags stored on the beans are left unchanged.
     */
    public void setDeleteState(boolean deleteState) {
        isDeleteState = deleteState;
        notifyDataSetChanged();
    }

    public BookNotesAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final BookNotesResult.RowsBean rowsBean = data.get(position);

        String content = EncodeUtils.urlDecode(CommonUtil.getString(rowsBean.getContentText()));
        holder.itemTvContent.setText(content);

        holder.itemTvDate.setText(CommonUtil.getString(rowsBean.getCreatedate()));

        String imgPath = CommonUtil.getString(rowsBean.getImgurl());
        // Rows without an image path hide the image with GONE so the text takes its space.
        // Visibility is set in both branches because the holder may come from a row in the
        // opposite state.
        if (Kits.Empty.check(imgPath)) {
            holder.itemIvImg.setVisibility(View.GONE);
        } else {
            holder.itemIvImg.setVisibility(View.VISIBLE);
            String imgUrl = CommonUtil.getImgUrl(imgPath);
            ILFactory.getLoader().loadNet(holder.itemIvImg, imgUrl, new ILoader.Options(new
                    GlideRoundTransform()));
        }

        // Detaches the listener left over from the row this holder last showed. Without this,
        // setChecked below would fire it and write this row's state into that other row's bean.
        holder.cbChooseState.setOnCheckedChangeListener(null);
        holder.cbChooseState.setChecked(rowsBean.isChecked());
        if (isDeleteState) {
            holder.cbChooseState.setVisibility(View.VISIBLE);
        } else {
            holder.cbChooseState.setVisibility(View.GONE);
        }

        // The position and bean captured at bind time are passed to the callback with
        // TagUtils.ITEM_CLICK. If no callback is set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

        // Attached only after setChecked, so only user toggles reach the bean.
        holder.cbChooseState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener
                () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rowsBean.setChecked(isChecked);
            }
        });

    }


    /**
     * Collects the ids of checked rows, in data order, as GlobalDataBean entries. Checked rows
     * with an empty id are skipped, so the result can be shorter than the number of ticked boxes.
     * With nothing checked it returns an empty list.
     */
    public ArrayList<GlobalDataBean> getDeleteData() {
        if (globalDataBeans == null) {
            globalDataBeans = new ArrayList<>();
        } else {
            globalDataBeans.clear();
        }
        for (BookNotesResult.RowsBean rowsBean : data) {
            if (rowsBean.isChecked()) {
                String noteId = CommonUtil.getString(rowsBean.getId());
                if (!Kits.Empty.check(noteId)) {
                    globalDataBeans.add(GlobalDataBean.getInstance().noteId(noteId));
                }
            }
        }
        return globalDataBeans;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_book_notes;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_img)
        ImageView itemIvImg;
        @BindView(R.id.item_tv_content)
        TextView itemTvContent;
        @BindView(R.id.item_tv_date)
        TextView itemTvDate;
        @BindView(R.id.cb_choose_state)
        CheckBox cbChooseState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
