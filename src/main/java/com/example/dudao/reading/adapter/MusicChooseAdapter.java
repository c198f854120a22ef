/*
 * Shows a list of music rows, each with a name, a preview button and a chosen mark, and keeps two
 * flags per row in the shared data list. After a tap, exactly one row is chosen and at most one
 * row is playing. Row and button clicks first change these flags and refresh the whole list, then
 * pass the row, its position and a tag to the registered item-click listener. clearChoose resets
 * the choice without touching the play state.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.MusicResultModel;
import com.example.dudao.utils.CommonUtil;

public class MusicChooseAdapter extends SimpleRecAdapter<MusicResultModel.RowsBean, MusicChooseAdapter.ViewHolder> {

    public MusicChooseAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click listeners below capture position. The full refresh in setChooseData and
        // setPlayIcon rebinds every row, so the captured values match the list.
        final MusicResultModel.RowsBean bean = data.get(position);
        holder.tvName.setText(CommonUtil.getString(bean.getName()));
        /**根据播放状态设置图标 **/
        if (bean.isPlay()) {
            holder.ivPauseIcon.setVisibility(View.VISIBLE);//暂停
            holder.tvBtStr.setText(CommonUtil.getString(R.string.pause));
        } else {
            holder.ivPauseIcon.setVisibility(View.GONE);//播试听
            holder.tvBtStr.setText(CommonUtil.getString(R.string.try_listener));
        }
        /**根据选择状态设置样式**/
        if (bean.isChoose()) {
            // A chosen row hides its preview button and shows the chosen icon, so it can no longer
            // be previewed from that button.
            holder.llButton.setVisibility(View.GONE);
            holder.ivChooseIcon.setVisibility(View.VISIBLE);//选中
        } else {
            holder.llButton.setVisibility(View.VISIBLE);
            holder.ivChooseIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered the tap does nothing and the selection stays as it
                // was. The flag changes before the callback, so the listener already sees the new
                // chosen state on bean.
                if (getRecItemClick() != null) {
                    setChooseData(position);
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
        holder.llButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // This row's play flag is toggled before the callback, so the listener reads
                    // the new state from bean. The button reports tag 30002, where a row click
                    // reports TagUtils.ITEM_CLICK.
                    setPlayIcon(position);
                    getRecItemClick().onItemClick(position, bean, 30002, holder);
                }
            }
        });
    }

    /**
     * Keeps exactly one chosen row: every flag is cleared, then the flag at position is set. An
     * out-of-range position throws from data.get after the flags are already cleared.
     */
    public void setChooseData(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChoose(false);
        }
        data.get(position).setChoose(true);
        notifyDataSetChanged();
    }

    /**
     * Stops every other row and toggles the given one, so one button serves as both play and
     * pause. Example: with row 2 playing, a tap on row 0 leaves row 2 false and row 0 true; a
     * second tap on row 0 leaves every row false.
     */
    public void setPlayIcon(int position) {
        for (int i = 0; i < data.size(); i++) {
            if (position != i) {
                data.get(i).setPlay(false);//设置别条未选的样式
            }
        }
        MusicResultModel.RowsBean bean = data.get(position);
        //设置点击条目选中的状态
        bean.setPlay(!bean.isPlay());
        notifyDataSetChanged();
    }

    /**
     * 清空所有选中状态
     */
    public void clearChoose() {
        // Play flags are left alone, so a row that is playing keeps playing while no row is
        // chosen.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChoose(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        // This row layout must contain every id the ViewHolder binds, or binding throws.
        return R.layout.item_music_choose;
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_choose_icon)
        ImageView ivChooseIcon;
        @BindView(R.id.iv_pause_icon)
        ImageView ivPauseIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_bt_str)
        TextView tvBtStr;
        @BindView(R.id.ll_button)
        LinearLayout llButton;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
