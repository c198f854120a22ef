/*
 * Lists shopping-cart rows, one shop per item, each with a shop checkbox, the shop name and a
 * nested goods list run by an ItemCartGoodsAdapter. onBindViewHolder hands the shop's goods to the
 * nested adapter and links both ways: ticking the shop box sets every goods item, and a goods
 * check change sets the shop box without echoing back, guarded by the holder's needCheck flag.
 * Each shop box change then reports through OnShopCheckAllCallBack whether all goods in all shops
 * are checked. Quantity and data changes go out through OnShopGoodsChangeListener, so both
 * listeners must be set before the user touches a row.
 */
package com.example.dudao.shopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.shopping.model.resultModel.ShoppingCartResult;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.RecyclerViewForScrollView;

import java.util.List;

/**
 * 购物车第二层列表Adapter
 */

public class ShoppingCartAdapter extends SimpleRecAdapter<ShoppingCartResult.RowsBean, ShoppingCartAdapter.ViewHolder> {

    /**
     * Passed to each new holder's nested adapter and applied again on every bind; setEditors here
     * does not redraw rows by itself.
     */
    boolean isEditors;//是否可编辑
    OnShopCheckAllCallBack onShopCheckAllCallBack;
    OnShopGoodsChangeListener onShopGoodsChangeListener;

    /**
     * This constructor leaves isEditors false.
     */
    public ShoppingCartAdapter(Context context) {
        super(context);
    }

    public ShoppingCartAdapter(Activity activity, boolean isEditors) {
        super(activity);
        this.isEditors = isEditors;
    }

    /**
     * 更改店铺的编辑状态
     *
     * @param isEditors
     */
    public void setEditors(boolean isEditors) {
        this.isEditors = isEditors;
    }

    //店铺下的所有商品监听
    public void setOnShopCheckAllCallBack(OnShopCheckAllCallBack onShopCheckAllCallBack) {
        this.onShopCheckAllCallBack = onShopCheckAllCallBack;
    }

    public void setOnShopGoodsChangeListener(OnShopGoodsChangeListener onShopGoodsChangeListener) {
        this.onShopGoodsChangeListener = onShopGoodsChangeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shopping_cart;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        // A holder keeps the nested adapter it builds here; later edit-mode changes reach it
        // through setEditors in onBindViewHolder.
        return new ViewHolder(itemView, context, isEditors);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShoppingCartResult.RowsBean rowsBean = data.get(position);
        //设置商品信息
        holder.setGoodsData(rowsBean.getGoods());
        holder.setEditors(isEditors);
        //设置店铺信息
        holder.shopId = CommonUtil.getString(rowsBean.getShopId());
        holder.itemCartShopNameTv.setText(CommonUtil.getString(rowsBean.getShopname()));
        // The listener is removed before setChecked so restoring the saved state of a recycled
        // holder does not fire the previous row's listener.
        holder.itemCartShopCb.setOnCheckedChangeListener(null);
        holder.itemCartShopCb.setChecked(rowsBean.isChecked());
        holder.itemCartShopCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //店铺下所有商品选中状态改变
                if (holder.needCheck) {
                    holder.setAllGoodsCheck(isChecked);
                    rowsBean.setChecked(isChecked);
                    //通知数据发生改变了
                    onShopGoodsChangeListener.onShopGoodsChanged(data);
                }
                //检查是否是全部选中
                onShopCheckAllCallBack.onShopCheckedAll(isAllChecked());
            }
        });

        //店铺下商品的Checked监听,改变店铺的Checked状态
        holder.setGoodsCheckedListener(new ItemCartGoodsAdapter.OnGoodsCheckedChangeListener() {
            @Override
            public void onGoodsCheckedChanged(boolean isChecked) {
                // When the shop box must change, needCheck is cleared first, so the shop listener
                // skips setAllGoodsCheck and only runs the all-checked test, leaving the other
                // goods as they are.
                if (isChecked) {
                    //店铺按钮未选中时
                    if (!holder.itemCartShopCb.isChecked()) {
                        holder.needCheck = false;
                        //设置该店铺为全选
                        holder.itemCartShopCb.setChecked(true);
                    }
                } else {
                    //如果全选按钮是选中状态
                    if (holder.itemCartShopCb.isChecked()) {
                        holder.needCheck = false;
                        holder.itemCartShopCb.setChecked(false);
                    }
                }
                // Restored every time, so a later user tap on the shop box again sets all of its
                // goods.
                holder.needCheck = true;//有需要选择

            }
        });

        holder.setOnGoodsChangeListener(new ItemCartGoodsAdapter.OnGoodsChangeListener() {

            @Override
            public void onGoodsChanged(String shopId, String goodId, String goodNum) {
                // Forwards a quantity edit with the shop and goods ids unchanged.
                onShopGoodsChangeListener.onGoodsNumChanged(shopId, goodId, goodNum);
            }

            @Override
            public void onGoodsChanged() {
                onShopGoodsChangeListener.onShopGoodsChanged(data);
            }

        });

    }

    /**
     * 是否全选
     *
     * @return true为全选
     */
    public boolean isAllChecked() {
        // Starts true, so an empty cart, or shops with no goods, count as all checked; a single
        // unchecked goods item in any shop makes it false. Example: shops holding [checked,
        // checked] and [unchecked] give false.
        boolean isAllChecked = true;
        int shopSize = data.size();
        if (shopSize > 0) {
            //遍历店铺
            for (ShoppingCartResult.RowsBean shop : data) {
                //遍历商品
                List<ShoppingCartResult.RowsBean.GoodsBean> goodsBeans = shop.getGoods();
                int goodsSize = goodsBeans.size();
                if (goodsSize > 0) {
                    for (ShoppingCartResult.RowsBean.GoodsBean goodsBean : goodsBeans) {
                        if (!goodsBean.isChecked()) {
                            //没选中
                            isAllChecked = false;
                        }
                    }
                }
            }
        }
        return isAllChecked;
    }

    /**
     * 设置所有商品是否选中
     *
     * @param checked true选中
     */
    public void setAllShopChecked(boolean checked) {
        // Sets the shop flag and every goods flag in the data, then redraws once; an empty list
        // skips the redraw.
        int shopSize = data.size();
        if (shopSize > 0) {
            //遍历店铺
            for (ShoppingCartResult.RowsBean shop : data) {
                shop.setChecked(checked);
                //遍历商品
                List<ShoppingCartResult.RowsBean.GoodsBean> goodsBeans = shop.getGoods();
                int goodsSize = goodsBeans.size();
                if (goodsSize > 0) {
                    for (ShoppingCartResult.RowsBean.GoodsBean goodsBean : goodsBeans) {
                        goodsBean.setChecked(checked);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * One holder per shop row; its nested goods adapter is built once in the constructor and
     * reused on every rebind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cart_shop_cb)
        CheckBox itemCartShopCb;
        @BindView(R.id.item_cart_shop_name_tv)
        TextView itemCartShopNameTv;
        @BindView(R.id.item_cart_goods_recycle)
        RecyclerViewForScrollView itemCartGoodsRecycle;
        private ItemCartGoodsAdapter itemCartGoodsAdapter;
        String shopId = "";
        /**
         * Read by the shop checkbox listener: true means the change came from the user and should
         * spread to all goods, false means a goods change is syncing the box.
         */
        boolean needCheck = true;

        public ViewHolder(View view, Context context, boolean isEditors) {
            super(view);
            ButterKnife.bind(this, view);
            initGoodsRecycle(context, isEditors);
        }

        private void initGoodsRecycle(Context context, boolean isEditors) {
            itemCartGoodsRecycle.setLayoutManager(new LinearLayoutManager(context));
            // Only the constructor calls this method, so the field is still null here and the
            // callback is set once per holder.
            if (itemCartGoodsAdapter == null) {
                itemCartGoodsAdapter = new ItemCartGoodsAdapter(context, isEditors);
                itemCartGoodsAdapter.setRecItemClick(new RecyclerItemCallback<ShoppingCartResult.RowsBean.GoodsBean, ItemCartGoodsAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, ShoppingCartResult.RowsBean.GoodsBean model, int tag, ItemCartGoodsAdapter.ViewHolder holder) {
                        switch (tag) {
                            case TagUtils.ITEM_CLICK:
                                //防双击
                                if (CommonUtil.isFastClick()) {
                                    //跳转到商品详情
                                    GoodsDetailActivity.launch((Activity) context, model.getGoodsId(), model.getGoodstype());
                                }
                                break;
                        }
                    }
                });
            }
            itemCartGoodsRecycle.setAdapter(itemCartGoodsAdapter);
        }

        /**
         * Replaces the nested list's data with this shop's goods.
         */
        public void setGoodsData(List<ShoppingCartResult.RowsBean.GoodsBean> goodsData) {
            if (itemCartGoodsAdapter != null) {
                itemCartGoodsAdapter.setData(goodsData);
            }
        }

        /**
         * 设置是否是编辑状态
         *
         * @param isEditors
         */
        public void setEditors(boolean isEditors) {
            itemCartGoodsAdapter.setEditors(isEditors);
        }

        //设置所有商品的选中状态
        public void setAllGoodsCheck(boolean allCheck) {
            itemCartGoodsAdapter.setAllGoodsCheck(allCheck);
        }

        //设置商品的选中监听
        public void setGoodsCheckedListener(ItemCartGoodsAdapter.OnGoodsCheckedChangeListener onGoodsCheckedListener) {
            itemCartGoodsAdapter.setOnGoodsCheckedChangeListener(onGoodsCheckedListener);
        }

        //监听商品的各种编辑状态
        public void setOnGoodsChangeListener(ItemCartGoodsAdapter.OnGoodsChangeListener onGoodsChangeListener) {
            itemCartGoodsAdapter.setOnGoodsChangeListener(onGoodsChangeListener);
        }
    }

    /**
     * 一个购物店中所有商品是不是都被选择了
     */
    public interface OnShopCheckAllCallBack {
        void onShopCheckedAll(boolean isAll);
    }


    /**
     * 监听改变商品数目，改变商品信息，刷新购物车
     */
    public interface OnShopGoodsChangeListener {
        void onGoodsNumChanged(String shopId, String goodsId, String num);//商品的数目改变了

        void onShopGoodsChanged(List<ShoppingCartResult.RowsBean> datas);//商品名、商品图片、商品规格、店铺信息、店铺商品选中状态等改变时
    }
}
