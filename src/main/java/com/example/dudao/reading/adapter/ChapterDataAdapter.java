/*
 * Shows a book's chapters as a checklist where only chapters that are neither bought nor free can
 * be ticked. Each row's tick lives on its ChapterResult.RowsBean, not in the reused checkbox:
 * onBindViewHolder rebuilds the checkbox from the bean, and the checkbox listener writes changes
 * back and then tells the optional OnCheckedChangeListener. setAllChecked and isCheckedAll act on
 * the whole data list.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.utils.CommonUtil;

public class ChapterDataAdapter  extends SimpleRecAdapter<ChapterResult.RowsBean,ChapterDataAdapter.ViewHolder> {

    private OnCheckedChangeListener onCheckedChangeListener;

    public ChapterDataAdapter(Context context) {
        super(context);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener){
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The listener installed below captures this bean, and each bind replaces that listener,
        // so a recycled checkbox only ever writes to the row it currently shows.
        ChapterResult.RowsBean rowsBean = data.get(position);

        //解除复用视图上旧条目的监听，避免setChecked改动旧条目的选中状态
        holder.cbCheckedStatue.setOnCheckedChangeListener(null);

        //章节名称
        holder.tvChapterName.setText(CommonUtil.getString(rowsBean.getTitle()));
        //购买状态，1：已购买
        CommonUtil.getString(rowsBean.getIsbuy());
        String isbuy = CommonUtil.getString(rowsBean.getIsbuy());
        String isfree = CommonUtil.getString(rowsBean.getIsfree());
        // Bought rows show the has_buy label, hide the checkbox and force the bean to unchecked;
        // free rows do the same with has_free. When both flags are "1", the bought label wins.
        if ("1".equals(isbuy)){
            holder.tvBuyStatue.setVisibility(View.VISIBLE);
            holder.cbCheckedStatue.setVisibility(View.GONE);
            holder.tvBuyStatue.setText(CommonUtil.getString(R.string.has_buy));
            holder.cbCheckedStatue.setChecked(false);
            rowsBean.setChecked(false);
        }else if ("1".equals(isfree)){//限时免费
            holder.tvBuyStatue.setVisibility(View.VISIBLE);
            holder.cbCheckedStatue.setVisibility(View.GONE);
            holder.tvBuyStatue.setText(CommonUtil.getString(R.string.has_free));
            rowsBean.setChecked(false);
            holder.cbCheckedStatue.setChecked(false);
        }else {
            // Only this branch leaves the checkbox visible; the label is emptied as well as
            // hidden.
            holder.tvBuyStatue.setVisibility(View.GONE);
            holder.cbCheckedStatue.setVisibility(View.VISIBLE);
            holder.tvBuyStatue.setText("");
        }

        //恢复初始状态
        holder.cbCheckedStatue.setChecked(rowsBean.getChecked());

        // Set after the state restore above, so that programmatic setChecked reaches neither the
        // bean nor the external callback; only later changes, such as user taps, update the bean
        // and notify.
        holder.cbCheckedStatue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rowsBean.setChecked(isChecked);
                if (ChapterDataAdapter.this.onCheckedChangeListener != null){
                    ChapterDataAdapter.this.onCheckedChangeListener.onCheckedChanged();
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_chapter_name)
        TextView tvChapterName;
        @BindView(R.id.tv_buy_statue)
        TextView tvBuyStatue;
        @BindView(R.id.cb_checked_statue)
        CheckBox cbCheckedStatue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_buy_chapter_child;
    }

    public interface OnCheckedChangeListener{
        void onCheckedChanged();
    }

    /**
     * Applies the state to every bean, bought and free ones too, then redraws; bought and free
     * beans are reset to unchecked when their rows are bound.
     */
    public void setAllChecked(boolean isChecked){
        for (ChapterResult.RowsBean rowsBean: data) {
            rowsBean.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * True when each row is bought, free or checked, and also for an empty list; the first
     * purchasable unchecked row returns false, e.g. rows (bought, checked, unchecked) give false.
     */
    public boolean isCheckedAll(){


        for (ChapterResult.RowsBean rowsBean: data) {

            String isbuy = CommonUtil.getString(rowsBean.getIsbuy());
            String isfree = CommonUtil.getString(rowsBean.getIsfree());
            if (!("1".equals(isbuy)||"1".equals(isfree)||rowsBean.getChecked())){
                return false;
            }
        }

        return true;
    }
}
