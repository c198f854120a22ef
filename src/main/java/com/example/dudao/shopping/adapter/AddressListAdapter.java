/*
 * RecyclerView adapter for a list of delivery addresses. Each row shows the contact, the phone
 * number, the area plus address, a default-address checkbox, and edit and delete actions. Row,
 * edit and delete taps are reported through the base adapter's item-click callback and told apart
 * by TagUtils tags. Checkbox changes go to a separate OnCheckedChangeListener set by the owner.
 * Tapping the default label only checks the box, so picking a default always goes through the
 * checkbox listener.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.AddressListResult;
import com.example.dudao.utils.CommonUtil;

public class AddressListAdapter extends SimpleRecAdapter<AddressListResult.RowsBean, AddressListAdapter
        .ViewHolder> {

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Optional; while it is null, checkbox changes are not reported to anyone.
     */
    OnCheckedChangeListener onCheckedChangeListener;

    //定义接口
    public interface OnCheckedChangeListener {
        /**
         * Receives the row position, its data, the holder and the new checked state.
         */
        void onCheckedChanged(int pos, AddressListResult.RowsBean rowsBean, ViewHolder holder, boolean checd);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AddressListResult.RowsBean rowsBean = data.get(position);
        holder.itemAddTvName.setText(CommonUtil.getString(rowsBean.getCollect()));
        holder.itemAddTvMobile.setText(CommonUtil.getString(rowsBean.getMobile()));
        // The area name and street address are joined with no separator between them.
        holder.itemAddTvAddress.setText(CommonUtil.getString(rowsBean.getAreaname()) + CommonUtil.getString(rowsBean.getAddress()));
        holder.itemAddCbDefault.setOnCheckedChangeListener(null);
        // Only the string "1" marks the default address; any other value leaves the box unchecked.
        if ("1".equals(CommonUtil.getString(rowsBean.getIsdefault()))) {
            holder.itemAddCbDefault.setChecked(true);
        } else {
            holder.itemAddCbDefault.setChecked(false);
        }
        // The row, edit and delete taps share one callback and differ only in the tag they pass.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
        holder.itemAddTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CHANGE, holder);
                }
            }
        });
        holder.itemAddTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });
        holder.itemAddTvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the label checks an unchecked box and leaves a checked one alone, so it
                // can never uncheck the default.
                if (!holder.itemAddCbDefault.isChecked()) {
                    holder.itemAddCbDefault.toggle();
                }
            }
        });
        // Attached after the checked state is set, and the previous bind's listener is cleared
        // before it, so the setChecked calls above reach no listener.
        holder.itemAddCbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(position, rowsBean, holder, b);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_mannager;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_add_tv_name)
        TextView itemAddTvName;
        @BindView(R.id.item_add_tv_mobile)
        TextView itemAddTvMobile;
        @BindView(R.id.item_add_tv_address)
        TextView itemAddTvAddress;
        @BindView(R.id.item_add_cb_default)
        public CheckBox itemAddCbDefault;
        @BindView(R.id.item_add_tv_default)
        TextView itemAddTvDefault;
        @BindView(R.id.item_add_tv_edit)
        TextView itemAddTvEdit;
        @BindView(R.id.item_add_tv_delete)
        TextView itemAddTvDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
