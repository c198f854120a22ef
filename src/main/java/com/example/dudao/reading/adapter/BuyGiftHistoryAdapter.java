/*
 * Lists book purchase and gift records. Each row picks an icon and builds a styled sentence in the
 * title view from the record type. Type "1" is a purchase, "2" a book received from someone, and
 * anything else a book given to someone. The creation date fills the date view, and a row tap goes
 * to the item-click listener with ITEM_CLICK.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.BuyGiftHistoryResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpanUtils;

public class BuyGiftHistoryAdapter extends SimpleRecAdapter<BuyGiftHistoryResult.RowsBean, BuyGiftHistoryAdapter.ViewHolder> {
    public BuyGiftHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BuyGiftHistoryAdapter.ViewHolder holder, final int position) {
        final BuyGiftHistoryResult.RowsBean bean = data.get(position);
        // Every field passes through CommonUtil.getString first. The chapter hint is the chapter
        // template filled with the list number.
        String type = CommonUtil.getString(bean.getType()),
                bookName = CommonUtil.getString(bean.getName()),
                chapter = CommonUtil.getString(bean.getListnum()),
                fromNickname = CommonUtil.getString(bean.getFromnickname()),
                toNickname = CommonUtil.getString(bean.getTonickname()),
                chapterHint = String.format(CommonUtil.getString(R.string.chapter), chapter);
        String buyHint;

        // Only the purchase case uses the lishigoumai icon, and both gift cases share
        // lishizengsong.
        if ("1".equals(type)) {//购买
            holder.itemIvBookImg.setImageDrawable(CommonUtil.getDrawable(R.drawable.lishigoumai));
            buyHint = String.format(CommonUtil.getString(R.string.history_item_buy_hint), bookName);
            // Each setForegroundColor styles the text appended just before it. So here only the
            // chapter hint takes color_0a0a0a, and buyHint keeps the view's default color.
            SpanUtils.with(holder.itemTvBookName)
                    .append(buyHint)
                    .append(chapterHint).setForegroundColor(CommonUtil.getColor(R.color.color_0a0a0a))
                    .create();
        } else if ("2".equals(type)) {//被人赠送
            holder.itemIvBookImg.setImageDrawable(CommonUtil.getDrawable(R.drawable.lishizengsong));
            buyHint = String.format(CommonUtil.getString(R.string.history_item_gift_hint), bookName);
            // For a received gift, the sender's nickname comes first in color_fc1f1f, followed by
            // the gift sentence and the chapter hint.
            SpanUtils.with(holder.itemTvBookName)
                    .append(fromNickname).setForegroundColor(CommonUtil.getColor(R.color.color_fc1f1f))
                    .append(buyHint).append(chapterHint).setForegroundColor(CommonUtil.getColor(R.color.color_0a0a0a))
                    .create();
        } else {//赠送人
            holder.itemIvBookImg.setImageDrawable(CommonUtil.getDrawable(R.drawable.lishizengsong));
            buyHint = String.format(CommonUtil.getString(R.string.history_item_to_gift_hint2), bookName);
            // Any type other than "1" or "2", including an empty one, lands here. The sentence
            // opens with history_item_to_gift_hint1, then the recipient's nickname in
            // color_fc1f1f.
            SpanUtils.with(holder.itemTvBookName)
                    .append(CommonUtil.getString(R.string.history_item_to_gift_hint1))
                    .append(toNickname).setForegroundColor(CommonUtil.getColor(R.color.color_fc1f1f))
                    .append(buyHint).append(chapterHint).setForegroundColor(CommonUtil.getColor(R.color.color_0a0a0a))
                    .create();
        }

        holder.tvDate.setText(CommonUtil.getString(bean.getCreatedate()));
        // Replaced on every bind so a recycled row reports its current bean and position. Taps do
        // nothing while no item-click listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_buy_gift_history;
    }

    /**
     * Static nested, so the holder keeps no reference to the adapter, and KnifeKit.bind fills its
     * three fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_book_img)
        ImageView itemIvBookImg;
        @BindView(R.id.item_tv_book_name)
        TextView itemTvBookName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
