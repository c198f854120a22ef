/*
 * Shows each shopping-cart item as a RecyclerView row, lets the user tick it and step its
 * quantity, and writes those changes back into the GoodsBean objects in the inherited data list.
 * onBindViewHolder fills a row, sets the minus and plus icons through changeCut and changeAdd, and
 * attaches listeners that update the bean and the holder's num field. Those listeners then report
 * to the two listener interfaces: a tick reports whether every item is now ticked and that the
 * selection changed, and a quantity step reports spec id, goods type and a "1" or "-1" delta. Both
 * listeners are called without a null check, so the owner must set them before the rows can be
 * tapped.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.ShoppingCartResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;

class ItemCartGoodsAdapter extends SimpleRecAdapter<ShoppingCartResult.RowsBean.GoodsBean, ItemCartGoodsAdapter.ViewHolder> {

    /**
     * Receives cart changes; the three-argument form carries one quantity step, and the
     * no-argument form only signals that something about the ticked items changed.
     */
    interface OnGoodsChangeListener {
        void onGoodsChanged(String specId, String goodsType, String numChange);

        void onGoodsChanged();
    }

    /**
     * Receives true when, after a tick change, every item in the list is ticked.
     */
    interface OnGoodsCheckedChangeListener {
        void onGoodsCheckedChanged(boolean isAllChecked);
    }

    /**
     * In edit mode an item whose stock status is "0" keeps its checkbox, so it can still be
     * ticked.
     */
    private boolean isEditors; //是否是编辑状态

    private OnGoodsCheckedChangeListener onGoodsCheckedChangeListener;

    private OnGoodsChangeListener onGoodsChangeListener;

    /**
     * Must be set before any row is bound and tapped, because the tick handler calls it unguarded.
     */
    public void setOnGoodsCheckedChangeListener(OnGoodsCheckedChangeListener onGoodsCheckedChangeListener) {
        this.onGoodsCheckedChangeListener = onGoodsCheckedChangeListener;
    }

    /**
     * Must be set before use, because both click handlers and the tick handler call it unguarded.
     */
    public void setOnGoodsChangeListener(OnGoodsChangeListener onGoodsChangeListener) {
        this.onGoodsChangeListener = onGoodsChangeListener;
    }

    /**
     * The edit flag is read on every bind, so it decides how off-shelf rows look from the first
     * layout onward.
     */
    public ItemCartGoodsAdapter(Context context, boolean isEditors) {
        super(context);
        this.isEditors = isEditors;
    }

    /**
     * Only stores the flag and does not notify; visible rows change only when they are bound
     * again.
     */
    public void setEditors(boolean isEditors) {
        this.isEditors = isEditors;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cart_goods_layout;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Rebinds a possibly recycled holder, so every view state that depends on the bean is set on
     * both branches of each check.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 商品信息对象
        final ShoppingCartResult.RowsBean.GoodsBean goodsBean = data.get(position);
        // 加载图片
        final String imgUrl = CommonUtil.getImgUrl(goodsBean.getGoodslogo());
        ILFactory.getLoader().loadNet(holder.itemCartGoodsLogoIv, imgUrl, null);
        // 设置商品名称
        holder.itemCartGoodsNameTv.setText(CommonUtil.getString(goodsBean.getGoodsname()));
        // 设置规格
        if ("0".equals(goodsBean.getGoodstype())) {
            // Goods type "0" shows the spec name bare; any other type gets a "规格：" prefix.
            holder.itemCartGoodsDescTv.setText(CommonUtil.getString(goodsBean.getSpecname()));
        } else {
            holder.itemCartGoodsDescTv.setText("规格：" + CommonUtil.getString(goodsBean.getSpecname()));
        }
        // 设置商品价格
        holder.itemCartGoodsPriceTv.setText(CommonUtil.getPrice(goodsBean.getNowprice()));
        // 显示商品数量
        holder.num = goodsBean.getNum();
        // holder.num is the working copy the plus and minus handlers step from; it is reset from
        // the bean on every bind.
        holder.itemCartGoodsNum.setText(holder.num + "");
        // 判断按钮开关
        changeCut(holder.itemCartGoodsNumCut, holder.num);
        changeAdd(holder.itemCartGoodsNumCount, holder.num);
        // Only outside edit mode does stock status "0" hide the checkbox and show the two
        // off-shelf labels; every other case shows the checkbox and hides both labels.
        if ("0".equals(goodsBean.getStockstatus()) && !isEditors) {
            //当商品是下架时，复选框设置为gone，显示下架图标
            holder.itemCartGoodsOosTv.setVisibility(View.VISIBLE);
            holder.mTvNoGoods.setVisibility(View.VISIBLE);
            holder.itemCartGoodsCb.setVisibility(View.GONE);
        } else {
            holder.itemCartGoodsCb.setVisibility(View.VISIBLE);
            holder.itemCartGoodsOosTv.setVisibility(View.GONE);
            holder.mTvNoGoods.setVisibility(View.GONE);
        }
        // 设置复选框
        holder.itemCartGoodsCb.setOnCheckedChangeListener(null);
        // The old listener was removed just above, so this setChecked cannot fire a listener left
        // over from the bean the recycled row showed before.
        if (goodsBean.isChecked()) {
            holder.itemCartGoodsCb.setChecked(true);
        } else {
            holder.itemCartGoodsCb.setChecked(false);
        }
        // Writes the new state into the bean first, so the all-ticked scan that follows already
        // counts it.
        holder.itemCartGoodsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goodsBean.setChecked(isChecked);
                // The scan covers the whole list, including off-shelf items whose checkbox is
                // hidden.
                onGoodsCheckedChangeListener.onGoodsCheckedChanged(isGoodsCheckedAll());
                // 通知选中商品已变化
                onGoodsChangeListener.onGoodsChanged();
            }
        });
        // 减号
        holder.itemCartGoodsNumCut.setOnClickListener(new View.OnClickListener() {
            // Decrement handler: the bean, the holder copy and the text change together, and the
            // listener is told only when a step actually happened.
            @Override
            public void onClick(View v) {
                // Taps are acted on only when CommonUtil.isNotFastClick(300) returns true; any
                // other tap does nothing at all.
                if (CommonUtil.isNotFastClick(300)) {
                    // The quantity never goes below 1: from 2 it becomes 1 and reports "-1", while
                    // at 1 it stays 1 and reports nothing.
                    if (holder.num > 1) {
                        holder.num--;
                        goodsBean.setNum(holder.num);
                        // 设置数量
                        holder.itemCartGoodsNum.setText(holder.num + "");
                        // 通知数量变化
                        onGoodsChangeListener.onGoodsChanged(goodsBean.getSpecId(), goodsBean.getGoodstype(), "-1");
                        // 通知选中商品已变化
                        if (goodsBean.isChecked()) {
                            // Only a ticked item's quantity affects the selection totals, so
                            // unticked items skip this second call.
                            onGoodsChangeListener.onGoodsChanged();
                        }
                    }
                    // 判断按钮开关
                    changeCut(holder.itemCartGoodsNumCut, holder.num);
                    changeAdd(holder.itemCartGoodsNumCount, holder.num);
                }
            }
        });
        // 加号
        final int stock = goodsBean.getStock();
        // Stock and unit are read once per bind, so the limits below use the values of the bean at
        // bind time.
        final String specunit = goodsBean.getSpecunit();
        holder.itemCartGoodsNumCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNotFastClick(300)) {
                    // 如果库存大于99且数量已达99
                    if (stock > 99 && holder.num >= 99) {
                        // The limit is 99 when stock is over 99, else the stock itself; stock 150
                        // at 99 shows this message, stock 5 at 5 shows the stock message, and
                        // stock 5 at 3 steps to 4.
                        ToastUtils.showShort("单次最多可购买99" + specunit);
                        holder.itemCartGoodsNumCount.setImageResource(R.drawable.number_plus_gray);
                    } else if (stock <= 99 && holder.num >= stock) {
                        // Neither refusal changes the quantity or calls the listener; only the
                        // icons are refreshed below.
                        ToastUtils.showShort("该商品库存不足");
                    } else {
                        // Reached only below both limits, so after this the quantity is at most 99
                        // and at most the stock.
                        holder.num++;
                        goodsBean.setNum(holder.num);
                        // 设置数量
                        holder.itemCartGoodsNum.setText(holder.num + "");
                        // 通知数量变化
                        onGoodsChangeListener.onGoodsChanged(goodsBean.getSpecId(), goodsBean.getGoodstype(), "1");
                        // 通知选中商品已变化
                        if (goodsBean.isChecked()) {
                            onGoodsChangeListener.onGoodsChanged();
                        }
                    }
                    // 判断按钮开关
                    changeAdd(holder.itemCartGoodsNumCount, holder.num);
                    changeCut(holder.itemCartGoodsNumCut, holder.num);
                }
            }
        });
        // Passes the position and bean captured at bind time, tagged ITEM_CLICK, and does nothing
        // while no item-click listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, goodsBean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    /**
     * Holds one row's views, which ButterKnife fills through the matching ViewBinding class, plus
     * the row's current quantity.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cart_goods_cb)
        CheckBox itemCartGoodsCb;
        @BindView(R.id.item_cart_goods_oos_tv)
        TextView itemCartGoodsOosTv;
        @BindView(R.id.item_cart_goods_logo_iv)
        ImageView itemCartGoodsLogoIv;
        @BindView(R.id.item_cart_goods_name_tv)
        TextView itemCartGoodsNameTv;
        @BindView(R.id.item_cart_goods_desc_tv)
        TextView itemCartGoodsDescTv;
        @BindView(R.id.item_cart_goods_price_tv)
        TextView itemCartGoodsPriceTv;
        @BindView(R.id.item_cart_goods_num_cut)
        ImageView itemCartGoodsNumCut;
        @BindView(R.id.item_cart_goods_num)
        TextView itemCartGoodsNum;
        @BindView(R.id.item_cart_goods_num_count)
        ImageView itemCartGoodsNumCount;
        @BindView(R.id.tv_no_goods)
        TextView mTvNoGoods;
        /**
         * Mirrors the bean's quantity for the bound row; the click handlers change both together.
         */
        int num;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 改变减号
     */
    private void changeCut(ImageView itemCartGoodsNumCut, int num) {
        // At 1 or below the minus button is marked not clickable and shown with the grey icon;
        // above 1 it is clickable with the normal icon.
        if (num > 1) {
            itemCartGoodsNumCut.setClickable(true);
            itemCartGoodsNumCut.setImageResource(R.drawable.jian);
        } else {
            itemCartGoodsNumCut.setClickable(false);
            itemCartGoodsNumCut.setImageResource(R.drawable.jian_hui);
        }
    }

    /**
     * 改变加号
     */
    private void changeAdd(ImageView itemCartGoodsNumCount, int num) {
        // Only swaps the icon: grey from 99 upward. The plus button stays clickable, and the stock
        // and 99 limits are enforced in its click handler.
        if (num < 99) {
            itemCartGoodsNumCount.setImageResource(R.drawable.jia);
        } else {
            itemCartGoodsNumCount.setImageResource(R.drawable.jia_hui);
        }
    }

    /**
     * 判断是否所有商品都选中
     */
    private boolean isGoodsCheckedAll() {
        // An empty list counts as all ticked; with three items and one unticked the result is
        // false.
        boolean isAll = true;
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                final ShoppingCartResult.RowsBean.GoodsBean bean = data.get(i);
                if (!bean.isChecked()) {
                    isAll = false;
                }
            }
        }
        return isAll;
    }

    /**
     * 全选
     */
    public void setAllGoodsCheck(boolean isChecked) {
        // Changes only the beans and redraws the list; it calls neither listener, and it skips the
        // redraw when the list is empty.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                final ShoppingCartResult.RowsBean.GoodsBean bean = data.get(i);
                if (isChecked) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
    }
}
