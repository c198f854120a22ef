/*
 * Lists the goods of an order being submitted, each row showing image, name, spec, price, count
 * and a line about book-coin deduction. onBindViewHolder reads every value from the GoodsBean in
 * the inherited data list. The deduction line depends on two bean flags: isZero picks which coin
 * amount is shown, and isCheckGood picks the wording and colour. checkAllGood is the one way this
 * class changes the beans; it sets the isCheckGood flag on all of them and redraws, so every row's
 * deduction line flips together.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;

/**
 * 提交订单商品列表
 */
class ItemSubmitGoodsAdapter extends SimpleRecAdapter<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean, ItemSubmitGoodsAdapter.ViewHolder> {

    /**
     * Keeps no state of its own; the data list inherited from SimpleRecAdapter supplies every row.
     */
    public ItemSubmitGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_submit_order;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Every text view is set on both branches, so a recycled row shows nothing left over from the
     * item it showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean = data.get(position);
        // 加载图片
        final String imgUrl = CommonUtil.getImgUrl(goodsBean.getGoodslogo());
        ILFactory.getLoader().loadNet(holder.mItemSubmitIvGoodsPic, imgUrl, null);
        // 图书名称
        String goodsname = goodsBean.getGoodsname();
        holder.mItemSubmitTvGoodsName.setText(CommonUtil.getString(goodsname));
        // 图书价格
        String nowprice = goodsBean.getNowprice();
        // An empty price clears the text, so the view does not keep whatever it showed before. The
        // count below behaves the same.
        if (!StringUtils.isEmpty(nowprice)) {
            holder.mItemSubmitTvGoodsPrice.setText(CommonUtil.getPrice(nowprice));
        } else {
            holder.mItemSubmitTvGoodsPrice.setText("");
        }
        // 商品数量
        String num = goodsBean.getNum();
        // A count of "3" is shown as "*3".
        if (!StringUtils.isEmpty(num)) {
            holder.mItemSubmitTvGoodsNum.setText(String.format("*%s", num));
        } else {
            holder.mItemSubmitTvGoodsNum.setText("");
        }
        // 图书规格
        if ("0".equals(goodsBean.getGoodstype())) {
            // Goods type "0" shows the spec name alone; other types are formatted with a "规格："
            // prefix.
            holder.mItemSubmitTvGoodStyle.setText(CommonUtil.getString(goodsBean.getSpecname()));
        } else {
            holder.mItemSubmitTvGoodStyle.setText(String.format("规格：%s", CommonUtil.getString(goodsBean.getSpecname())));
        }
        // When isZero() is true the amount comes from getGoodsCoinLess, otherwise from
        // getGoodsCoin; either way CommonUtil.getCoinToPrice turns it into the text placed in the
        // label.
        String coin;
        if (goodsBean.isZero()) {
            coin = CommonUtil.getCoinToPrice(goodsBean.getGoodsCoinLess());
        } else {
            coin = CommonUtil.getCoinToPrice(goodsBean.getGoodsCoin());
        }
        // A checked item says the coins have already been deducted and uses the goods_detail_tab
        // colour; an unchecked one says they can be deducted and uses color_ff102.
        if (goodsBean.isCheckGood()) {
            holder.mTvCoinFreeNum.setText(String.format("图书币已抵扣%s元", coin));
            holder.mTvCoinFreeNum.setTextColor(CommonUtil.getColor(R.color.goods_detail_tab));
        } else {
            holder.mTvCoinFreeNum.setText(String.format("图书币可抵扣%s元", coin));
            holder.mTvCoinFreeNum.setTextColor(CommonUtil.getColor(R.color.color_ff102));
        }
    }

    /**
     * Holds the six row views; ButterKnife.bind fills them through the generated binding class.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_submit_iv_goods_pic)
        ImageView mItemSubmitIvGoodsPic;
        @BindView(R.id.item_submit_tv_goods_name)
        TextView mItemSubmitTvGoodsName;
        @BindView(R.id.item_submit_tv_good_style)
        TextView mItemSubmitTvGoodStyle;
        @BindView(R.id.item_submit_tv_goods_price)
        TextView mItemSubmitTvGoodsPrice;
        @BindView(R.id.item_submit_tv_goods_num)
        TextView mItemSubmitTvGoodsNum;
        @BindView(R.id.tv_coin_free_num)
        TextView mTvCoinFreeNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 设置全部商品的图书币抵扣状态
    public void checkAllGood(boolean checks) {
        // Sets the flag on every bean, then redraws the whole list even when it is empty, so every
        // visible deduction line is rebound with the new wording.
        for (int i = 0; i < data.size(); i++) {
            OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean = data.get(i);
            goodsBean.setCheckGood(checks);
        }
        notifyDataSetChanged();
    }
}
