/*
 * Renders a list of coupon rows and lets the user select at most one of them. Each row shows the
 * coupon kind, shop, value, usage range, minimum spend and validity dates. The constructor's sort
 * code ("1" or "2") picks which pair of flags on the row bean is used: isUse/isChecked or
 * isUseShop/isCheckedShop. A tap on a usable row goes to setOtherUnSelect, which rewrites that
 * checked flag on every row and refreshes the list. Only after that is the listener told which row
 * changed and whether it is now selected, so the selection lives in the data and the checkbox only
 * mirrors it.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderTicketAdapter extends SimpleRecAdapter<TicketListResult.RowsBean, OrderTicketAdapter.ViewHolder> {

    private OnSelectTicketListener mListener;
    /**
     * "1" drives the isUse/isChecked flags and "2" drives isUseShop/isCheckedShop. With any other
     * value the checkbox visibility is never set, and a tap changes no flag but still reports
     * isSelect as false.
     */
    private String mSort = "";

    public OrderTicketAdapter(Context context, String sort) {
        super(context);
        mSort = sort;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_ticket;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The fields are package-private so the binding class can assign them; KnifeKit.bind fills
     * them when the holder is constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ticket_shop)
        TextView mTvTicketShop;
        @BindView(R.id.iv_ticket_type)
        ImageView mIvTicketType;
        @BindView(R.id.tv_style)
        TextView mTvStyle;
        @BindView(R.id.tv_use_for)
        TextView mTvUseFor;
        @BindView(R.id.tv_use_sort)
        TextView mTvUseSort;
        @BindView(R.id.tv_end_time)
        TextView mTvEndTime;
        @BindView(R.id.check_box)
        CheckBox mCheckBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // data is the list held by SimpleRecAdapter. The click listener below captures both this
        // item and position.
        final TicketListResult.RowsBean item = data.get(position);
        String tickType = item.getType();
        String tickShop = item.getShopName();
        String tickShopUseType = item.getRanges();
        String tickDiscount = item.getUselimit();
        String tickQuota = item.getQuota();
        // The type code picks the label, icon and value layout. For a code other than 1, 2 or 3,
        // none of the three views is written in this bind.
        if ("1".equals(tickType)) {//满减券
            String surplus = StringUtils.isEmpty(tickShop) ? "满减券" : String.format("满减券-%s", tickShop);
            holder.mTvTicketShop.setText(surplus);
            holder.mIvTicketType.setImageResource(R.drawable.man);
            // The currency sign is drawn at 18dp and the amount at 24dp, so the amount stands out.
            SpanUtils.with(holder.mTvStyle)
                    .append(CommonUtil.getString(R.string.money_site))
                    .setFontSize(ScreenUtil.dip2px(context, 18))
                    .append(CommonUtil.getPriceNoUnit(tickQuota))
                    .setFontSize(ScreenUtil.dip2px(context, 24))
                    .create();
        } else if ("2".equals(tickType)) {//折扣券
            String surplus = StringUtils.isEmpty(tickShop) ? "折扣券" : String.format("折扣券-%s", tickShop);
            holder.mTvTicketShop.setText(surplus);
            holder.mIvTicketType.setImageResource(R.drawable.dollar);
            String price = CommonUtil.getPriceNoUnit(tickQuota);
            // A discount coupon shows its quota times ten followed by 折; for example, a formatted
            // quota of "0.8" becomes 8.0 and is formatted again. parseDouble throws if the
            // formatted quota is not numeric.
            double i = Double.parseDouble(price);
            price = CommonUtil.getPriceNoUnit(String.valueOf(i * 10));
            SpanUtils.with(holder.mTvStyle)
                    .append(price + "")
                    .setFontSize(ScreenUtil.dip2px(context, 24))
                    .append("折")
                    .setFontSize(ScreenUtil.dip2px(context, 18))
                    .create();
        } else if ("3".equals(tickType)) {//直减券
            String surplus = StringUtils.isEmpty(tickShop) ? "直减券" : String.format("直减券-%s", tickShop);
            holder.mTvTicketShop.setText(surplus);
            holder.mIvTicketType.setImageResource(R.drawable.zhi);
            SpanUtils.with(holder.mTvStyle)
                    .append(CommonUtil.getString(R.string.money_site))
                    .setFontSize(ScreenUtil.dip2px(context, 18))
                    .append(CommonUtil.getPriceNoUnit(tickQuota))
                    .setFontSize(ScreenUtil.dip2px(context, 24))
                    .create();
        }
        // Maps the range code to its label. Codes outside 1 to 5 leave the text view untouched.
        if ("1".equals(tickShopUseType)) {
            holder.mTvUseFor.setText("全场通用");
        } else if ("2".equals(tickShopUseType)) {
            holder.mTvUseFor.setText("限类型");
        } else if ("3".equals(tickShopUseType)) {
            holder.mTvUseFor.setText("限商品");
        } else if ("4".equals(tickShopUseType)) {
            holder.mTvUseFor.setText("限店铺类型");
        } else if ("5".equals(tickShopUseType)) {
            holder.mTvUseFor.setText("限店铺");
        }
        // "0" means there is no minimum spend. Any other value is inserted as the threshold.
        if ("0".equals(tickDiscount)) {
            holder.mTvUseSort.setText("无金额限制");
        } else {
            holder.mTvUseSort.setText(String.format("满%s可用", tickDiscount));
        }
        // The checkbox appears only on rows usable in the current sort. It is made non-clickable
        // so that taps reach the row listener and the box never changes state by itself.
        if ("1".equals(mSort)) {
            if (item.isUse()) {
                holder.mCheckBox.setVisibility(View.VISIBLE);
                holder.mCheckBox.setClickable(false);
                holder.mCheckBox.setChecked(item.isChecked());
            } else {
                holder.mCheckBox.setVisibility(View.GONE);
            }
        } else if ("2".equals(mSort)) {
            if (item.isUseShop()) {
                holder.mCheckBox.setVisibility(View.VISIBLE);
                holder.mCheckBox.setClickable(false);
                holder.mCheckBox.setChecked(item.isCheckedShop());
            } else {
                holder.mCheckBox.setVisibility(View.GONE);
            }
        }
        // Tapping a selected row deselects it. Tapping any other usable row selects it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;
                if ("1".equals(mSort)) {
                    if (!item.isUse()) {
                        return;
                    }
                    isSelect = !item.isChecked();
                } else if ("2".equals(mSort)) {
                    if (!item.isUseShop()) {
                        return;
                    }
                    isSelect = !item.isCheckedShop();
                }
                // The flags are updated before the listener runs, so the row it receives already
                // carries the new checked state.
                setOtherUnSelect(isSelect, position);
                if (mListener != null) {
                    mListener.onSelectTicket(data.get(position), mSort, isSelect);
                }
            }
        });
        // Both dates are parsed to milliseconds with TimeUtils and formatted with the same
        // year-month-day pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String sTime = sdf.format(TimeUtils.string2Millis(item.getUsedatestart()));
        String eTime = sdf.format(TimeUtils.string2Millis(item.getUsedateend()));
        holder.mTvEndTime.setText(String.format("使用期限：%s-%s", sTime, eTime));
    }

    /**
     * Rebuilds the single-selection state across the whole list. Example: rows 0 to 2 with row 1
     * checked. A tap on row 2 gives isSelect true, so only row 2 ends up checked. Tapping row 2
     * again gives false, and every row is cleared. The mSort check sits inside the loop, so for
     * other sort codes the loop changes nothing.
     */
    private void setOtherUnSelect(boolean isSelect, int position) {
        for (int i = 0; i < data.size(); i++) {
            if ("1".equals(mSort)) {
                if (isSelect) {
                    if (i == position) {
                        data.get(i).setChecked(true);
                    } else {
                        data.get(i).setChecked(false);
                    }
                } else {
                    data.get(i).setChecked(false);
                }
            } else if ("2".equals(mSort)) {
                if (isSelect) {
                    if (i == position) {
                        data.get(i).setCheckedShop(true);
                    } else {
                        data.get(i).setCheckedShop(false);
                    }
                } else {
                    data.get(i).setCheckedShop(false);
                }
            }
        }
        // Rebinds every row so that the checkboxes, and the item and position captured by each
        // listener, match the new flags.
        notifyDataSetChanged();
    }

    /**
     * Passing null is allowed; taps then only update the selection flags.
     */
    public void setOnSelectTicketListener(OnSelectTicketListener listener) {
        mListener = listener;
    }

    /**
     * Receives the same row object whose checked flag now equals isAdd. For a sort code other than
     * "1" or "2", isAdd is always false.
     */
    public interface OnSelectTicketListener {
        /**
         * 选择优惠券
         *
         * @param ticket 优惠券
         * @param sort   优惠券适用范围 1 平台券  2 店铺券
         * @param isAdd  是否选中
         */
        void onSelectTicket(TicketListResult.RowsBean ticket, String sort, boolean isAdd);
    }

}
