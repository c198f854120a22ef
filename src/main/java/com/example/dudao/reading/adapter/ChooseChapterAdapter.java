/*
 * Lists chapter groups for selection, each row holding a title, a select-all image, an expand
 * checkbox and a nested list of chapters shown by a ChapterDataAdapter. Binding reads the group's
 * ChooseChapterModel and wires three listeners: the expand box writes isOpen back to the model,
 * the select-all image flips isChecked on the model and the nested adapter, and child check
 * changes recompute the group's all-checked state. The model keeps this state across rebinds,
 * while each holder keeps one nested adapter for its whole life. When grouping is off, the header
 * is hidden and every bound group is forced open.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.ChooseChapterModel;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.RecyclerViewForScrollView;

import java.util.ArrayList;

public class ChooseChapterAdapter extends SimpleRecAdapter<ChooseChapterModel, ChooseChapterAdapter.ViewHolder> {
    /**
     * Notified after a child check change or when select-all expands a collapsed group; the
     * child-change path is skipped while this is null.
     */
    private OnChildCheckBoxCheckedListener onChildCheckBoxCheckedListener;
    public void setOnChildCheckBoxCheckedListener(OnChildCheckBoxCheckedListener onChildCheckBoxCheckedListener) {
        this.onChildCheckBoxCheckedListener = onChildCheckBoxCheckedListener;
    }
    /**
     * When false, binding hides the group header and marks each bound group open; a change takes
     * effect on the next bind.
     */
    private boolean needGrouping;
    public void setNeedGrouping(boolean needGrouping) {
        this.needGrouping = needGrouping;
    }


    public ChooseChapterAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChooseChapterModel bean = data.get(position);
        // Detach the old listener first: the holder may be recycled from another group, and the
        // setChecked calls below would otherwise fire it and write isOpen into the previous
        // group's model.
        holder.cbOpenList.setOnCheckedChangeListener(null);
        if (needGrouping) {
            holder.setNeedGroupingView(View.VISIBLE);
            holder.tvTitle.setText(CommonUtil.getString(bean.getTitle()));
            holder.setAllCheckView(bean.isChecked());
            holder.cbOpenList.setChecked(bean.isOpen());
            // On every grouped bind the nested list follows isOpen().
            holder.recyListData.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);
        } else {
            // In flat mode the model is also set open, so turning grouping back on later shows
            // this group expanded.
            bean.setOpen(true);
            holder.cbOpenList.setChecked(true);
            holder.setNeedGroupingView(View.GONE);
            holder.recyListData.setVisibility(View.VISIBLE);
        }

        // Replaces the nested adapter's chapter list and refreshes it; the same nested adapter is
        // reused whenever the holder is rebound to another group.
        holder.setData(bean.getChapterList());
        // Attached after the state above is applied, so it fires only on later changes, writing
        // the new open state into the model and showing or hiding the nested list.
        holder.cbOpenList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setOpen(isChecked);
                if (isChecked) {
                    holder.recyListData.setVisibility(View.VISIBLE);
                } else {
                    holder.recyListData.setVisibility(View.GONE);
                }
            }
        });
        // Toggles on the model's flag, not on the image. Clearing unchecks the nested list.
        // Checking selects it and, if the list is hidden, expands it through cbOpenList, whose
        // listener sets isOpen, and then notifies the outer listener.
        holder.cbChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    holder.setAllChecked(false);
                } else {
                    bean.setChecked(true);
                    holder.setAllChecked(true);
                    if (holder.recyListData.getVisibility() != View.VISIBLE) {
                        holder.cbOpenList.setChecked(true);
                        onChildCheckBoxCheckedListener.onChildCheckBoxChecked();
                    }
                }
            }
        });
        // Children report each check change here; the group image and the model's isChecked both
        // follow the nested adapter's isCheckedAll result before the outer listener is told.
        holder.setOnCheckedChangeListener(new ChapterDataAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (onChildCheckBoxCheckedListener != null) {
                    holder.setAllCheckView(holder.isChildeCheckedAll());
                    bean.setChecked(holder.isChildeCheckedAll());
                    onChildCheckBoxCheckedListener.onChildCheckBoxChecked();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_chapter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.cb_choose_all)
        ImageView cbChooseAll;
        @BindView(R.id.recy_list_data)
        RecyclerViewForScrollView recyListData;
        @BindView(R.id.cb_open_list)
        CheckBox cbOpenList;

        /**
         * The views must be bound before initRecycle, which uses recyListData.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            initRecycle();
        }

        public void setNeedGroupingView(int visibility) {
            tvTitle.setVisibility(visibility);
            cbChooseAll.setVisibility(visibility);
            cbOpenList.setVisibility(visibility);
        }

        private void initRecycle() {
            // context comes from the enclosing adapter, which is why this holder is an inner
            // class.
            recyListData.setLayoutManager(new LinearLayoutManager(context));
            if (chapterDataAdapter == null) {
                chapterDataAdapter = new ChapterDataAdapter(context);
            }
            recyListData.setAdapter(chapterDataAdapter);
            recyListData.horizontalDivider(R.color.app_login_line_color, R.dimen.x1);
        }


        private ChapterDataAdapter chapterDataAdapter;

        public void setData(ArrayList<ChapterResult.RowsBean> chapterList) {
            if (this.chapterDataAdapter != null) {
                this.chapterDataAdapter.setData(chapterList);
            }
            this.chapterDataAdapter.notifyDataSetChanged();
        }

        public void setOnCheckedChangeListener(ChapterDataAdapter.OnCheckedChangeListener onCheckedChangeListener) {
            this.chapterDataAdapter.setOnCheckedChangeListener(onCheckedChangeListener);
        }

        /**
         * Pushes the state into the nested adapter's setAllChecked, then updates the group image
         * to match.
         */
        public void setAllChecked(boolean checkedAll) {
            if (this.chapterDataAdapter != null) {
                this.chapterDataAdapter.setAllChecked(checkedAll);
            }
            setAllCheckView(checkedAll);
        }

        /**
         * Returns false when no nested adapter exists; otherwise defers to its isCheckedAll.
         */
        public boolean isChildeCheckedAll() {
            if (this.chapterDataAdapter != null) {
                return this.chapterDataAdapter.isCheckedAll();
            }
            return false;
        }

        /**
         * Only swaps the drawable and leaves the model and the children untouched, so callers
         * update those separately.
         */
        public void setAllCheckView(boolean checkedAll) {
            if (checkedAll) {
                cbChooseAll.setImageResource(R.drawable.goumaizhangjiexuanzhong);
            } else {
                cbChooseAll.setImageResource(R.drawable.gmzjwxz);
            }
        }
    }

    /**
     * Carries no arguments, so the listener must read the models again to learn what changed.
     */
    public interface OnChildCheckBoxCheckedListener {
        void onChildCheckBoxChecked();
    }
}
