/*
 * Shows the bookshelf and, unless search state is on, one extra trailing cell for adding a book.
 * isSearchState removes that cell from getItemCount, and isEditState shows a checkbox on each
 * book. Each RowsBean holds its own check state, written by its checkbox listener. getCheckedData
 * reads that state to collect shelf ids into a reused list. Taps on any cell go to the item-click
 * listener, and the add cell passes a null bean.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.utils.CommonUtil;

import java.util.ArrayList;

public class BookShelfAdapter extends SimpleRecAdapter<FictionRecommendationModel.RowsBean, BookShelfAdapter.ViewHolder> {

    private boolean isEditState;//是否是编辑状态
    private boolean isSearchState;//是否是搜索状态，搜索状态不显示 添加书籍
    /**
     * Reused by getCheckedData, which clears and refills it on each call, so a list returned
     * earlier changes too.
     */
    private ArrayList<GlobalDataBean> globalDataBeans;

    public boolean isSearchState() {
        return isSearchState;
    }

    /**
     * Unlike setEditState, this does not refresh the list, so the new item count shows on the next
     * notify.
     */
    public void setSearchState(boolean isSearchState) {
        this.isSearchState = isSearchState;
    }

    public boolean isEditState() {
        return isEditState;
    }

    public void setEditState(boolean isEditState) {
        this.isEditState = isEditState;
        // Rebinds every cell so the checkboxes show or hide at once.
        notifyDataSetChanged();
    }

    public BookShelfAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        if (isSearchState) {
            return super.getItemCount();
        }
        // Outside search state the count is one above the data size to make room for the add cell.
        // With three books it returns 4, and position 3 is the add cell.
        return super.getItemCount() + 1;
    }

    @Override
    public void removeElement(int index) {
        // A null list, or an index at or past data.size(), is ignored.
        if (null != data && data.size() > index) {
            data.remove(index);
            if (index != data.size() - 1) {
                notifyItemRemoved(index);
            }
            // The full refresh also rebinds the listeners, which captured positions that have now
            // shifted.
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 判断是否需要显示“添加”
     */
    private boolean needAddViewVisible(int position) {
        if (isSearchState) {//搜索状态
            return false;
        }
        // Outside search state the last position is the add cell. getItemCount() == 1 covers an
        // empty shelf, where position 0 is the add cell. With two books the count is 3, so
        // position 2 shows the add cell.
        return getItemCount() == 1 || position == getItemCount() - 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The add branch never reads data, which matters because its position equals data.size().
        if (needAddViewVisible(position)) {
            ILFactory.getLoader().loadResource(holder.itemIvBookImg,
                    R.drawable.hw_tianjiafengmian,
                    new ILoader.Options().scaleType(ImageView.ScaleType.CENTER_INSIDE));
            // Title, update badge and checkbox are cleared because this holder may previously have
            // shown a book.
            holder.itemTvBookName.setText("");
            holder.itemIvUpdateIcon.setVisibility(View.GONE);
            holder.cbChooseState.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getRecItemClick() != null) {
                        // The bean is null here, so the listener must handle a tap on the add cell
                        // without a book.
                        getRecItemClick().onItemClick(position, null, TagUtils.ITEM_CLICK, holder);
                    }
                }
            });
        } else {
            final FictionRecommendationModel.RowsBean bean = data.get(position);
            String url = CommonUtil.getImgUrl(bean.getImgurl());
            ILFactory.getLoader().loadNet(holder.itemIvBookImg,
                    url,
                    new ILoader.Options(new GlideRoundTransform()));
            holder.itemTvBookName.setText(bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                    }
                }
            });
            //判断是否显示更新
            if ("1".equals(CommonUtil.getString(bean.getNewedit()))) {
                holder.itemIvUpdateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.itemIvUpdateIcon.setVisibility(View.GONE);
            }

            // 复用的视图可能仍挂着上一本书的监听，先移除再设置选中状态
            holder.cbChooseState.setOnCheckedChangeListener(null);
            holder.cbChooseState.setChecked(bean.isChecked());
            // Visibility is set on each bind because a reused cell may have been bound under the
            // other edit state.
            if(isEditState){
                holder.cbChooseState.setVisibility(View.VISIBLE);
            }else {
                holder.cbChooseState.setVisibility(View.GONE);
            }
            // Writing straight into the bean keeps the check state across scrolling, and
            // getCheckedData reads it from there.
            holder.cbChooseState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        bean.setChecked(b);
                }
            });
        }
    }

    /**
     * 获取所有选中 的书籍的id
     */
    public ArrayList<GlobalDataBean> getCheckedData() {
        if (globalDataBeans == null) {
            globalDataBeans = new ArrayList<>();
        }else {
            globalDataBeans.clear();
        }

        // Only checked books with a non-empty id are added, each wrapped by
        // GlobalDataBean.getInstance().shelfId. The loop walks data, so the add cell never
        // contributes.
        for (FictionRecommendationModel.RowsBean bean : data) {
            if (bean.isChecked()) {
                String id = CommonUtil.getString(bean.getId());
                if (!Kits.Empty.check(id)) {
                    globalDataBeans.add(GlobalDataBean.getInstance().shelfId(id));
                }
            }
        }

        return globalDataBeans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bookshelf;
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter, and KnifeKit.bind fills the
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_download)
        ImageView itemIvDownload;
        @BindView(R.id.item_iv_update_icon)
        ImageView itemIvUpdateIcon;
        @BindView(R.id.item_iv_book_img)
        ImageView itemIvBookImg;
        @BindView(R.id.item_tv_book_name)
        TextView itemTvBookName;
        @BindView(R.id.cb_choose_state)
        CheckBox cbChooseState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
