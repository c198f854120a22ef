/*
 * Turns the user's expired coupons into list rows. For each bean, getView inflates a fresh row,
 * then builds what it shows from coded string fields. type chooses the title, icon and large
 * amount text; ranges chooses the scope label; uselimit chooses the minimum-spend label. The start
 * and end dates are reformatted into one validity line. A code outside the handled values leaves
 * the matching views as the layout defines them, which is always the freshly inflated default
 * because rows are never reused.
 */
package com.example.dudao.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.MyCouponsResult;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HadExpirdCouponAdapter extends BaseAdapter {
    private Context context;
    private List<MyCouponsResult.RowsBean> list;

    public HadExpirdCouponAdapter(Context context, List<MyCouponsResult.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde;
        MyCouponsResult.RowsBean rowsBean = list.get(position);
        convertView = LayoutInflater.from(context).inflate(R.layout.item_has_expird_coupon, null);
        viewHolde = new ViewHolde();
        viewHolde.mTvTicketShop = (TextView) convertView.findViewById(R.id.tv_ticket_shop);
        viewHolde.mIvTicketType = (ImageView) convertView.findViewById(R.id.iv_ticket_type);
        viewHolde.mTvStyle = (TextView) convertView.findViewById(R.id.tv_style);
        viewHolde.mTvUseFor = (TextView) convertView.findViewById(R.id.tv_use_for);
        viewHolde.mTvUseSort = (TextView) convertView.findViewById(R.id.tv_use_sort);
        viewHolde.mTvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
        convertView.setTag(viewHolde);

        // These raw fields are compared against fixed codes below, always with "x".equals(...) so
        // a null field matches no branch.
        String type = rowsBean.getType();
        String shopname = rowsBean.getShopname();
        String ranges = rowsBean.getRanges();
        String uselimit = rowsBean.getUselimit();
        String quota = rowsBean.getQuota();

        // For type "1" the title is 满减券, or 满减券-X when shopname is X; an empty shopname leaves
        // only the label.
        if ("1".equals(type)) {
            String couponName = StringUtils.isEmpty(shopname) ? "满减券" : String.format("满减券-%s", shopname);
            viewHolde.mTvTicketShop.setText(couponName);
            viewHolde.mIvTicketType.setImageResource(R.drawable.man);
            // The currency symbol is appended at a smaller size than the amount, 18 against 24
            // dip, each turned into pixels by ScreenUtil.dip2px.
            SpanUtils.with(viewHolde.mTvStyle)
                    .append(CommonUtil.getString(R.string.money_site)).setFontSize(ScreenUtil.dip2px(context, 18))
                    .append(CommonUtil.getPriceNoUnit(quota)).setFontSize(ScreenUtil.dip2px(context, 24))
                    .create();

        } else if ("2".equals(type)) {//折扣券

            String couponName = StringUtils.isEmpty(shopname) ? "折扣券" : String.format("折扣券-%s", shopname);
            viewHolde.mTvTicketShop.setText(couponName);
            viewHolde.mIvTicketType.setImageResource(R.drawable.dollar);

            // A quota of 0.8 goes through getPriceNoUnit, is multiplied to 8.0 and formatted again
            // before "折" is added; if the first pass gives non-numeric text, parseDouble throws
            // NumberFormatException.
            String discount = CommonUtil.getPriceNoUnit(quota);
            //折扣值乘以10后显示为几折
            discount = CommonUtil.getPriceNoUnit(String.valueOf(Double.parseDouble(discount) * 10));
            SpanUtils.with(viewHolde.mTvStyle).append("" + discount).setFontSize(ScreenUtil.dip2px(context, 24))
                    .append("折").setFontSize(ScreenUtil.dip2px(context, 18))
                    .create();

        } else if ("3".equals(type)) {//直减券
            // Type "3" repeats the amount layout of type "1" and differs only in its title and
            // icon.
            String couponName = StringUtils.isEmpty(shopname) ? "直减券" : String.format("直减券-%s", shopname);
            viewHolde.mTvTicketShop.setText(couponName);
            viewHolde.mIvTicketType.setImageResource(R.drawable.zhi);
            SpanUtils.with(viewHolde.mTvStyle).append(CommonUtil.getString(R.string.money_site)).setFontSize(ScreenUtil.dip2px(context, 18))
                    .append(CommonUtil.getPriceNoUnit(quota)).setFontSize(ScreenUtil.dip2px(context, 24))
                    .create();
        }


        // Codes 1 to 5 each map to one scope label; any other value leaves the layout's own text
        // in mTvUseFor.
        if ("1".equals(ranges)) {
            viewHolde.mTvUseFor.setText("全场通用");
        } else if ("2".equals(ranges)) {
            viewHolde.mTvUseFor.setText("限类型");
        } else if ("3".equals(ranges)) {
            viewHolde.mTvUseFor.setText("限商品");
        } else if ("4".equals(ranges)) {
            viewHolde.mTvUseFor.setText("限店铺类型");
        } else if ("5".equals(ranges)) {
            viewHolde.mTvUseFor.setText("限店铺");
        }
        // "0" means no minimum spend; any other value is put into the template, so "100" shows as
        // 满100可用.
        if ("0".equals(uselimit)) {
            viewHolde.mTvUseSort.setText("无金额限制");
        } else {
            viewHolde.mTvUseSort.setText(String.format("满%s可用", uselimit));
        }

        // Both dates are parsed to milliseconds by TimeUtils.string2Millis and printed in a
        // year-month-day pattern with Locale.CHINA, then joined with a dash after the 使用期限 prefix.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String start = simpleDateFormat.format(TimeUtils.string2Millis(rowsBean.getUsedatestart()));
        String end = simpleDateFormat.format(TimeUtils.string2Millis(rowsBean.getUsedateend()));

        viewHolde.mTvEndTime.setText(String.format("使用期限：%s-%s", start, end));

        return convertView;
    }

    /**
     * The six views of one coupon row; a new instance is made and set as the tag on every getView
     * call.
     */
    public final static class ViewHolde {
        public TextView mTvTicketShop;
        public ImageView mIvTicketType;
        public TextView mTvStyle;
        public TextView mTvUseFor;
        public TextView mTvUseSort;
        public TextView mTvEndTime;
    }
}
