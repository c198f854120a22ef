/*
 * Builds one row per used coupon from item_used_coupon. It follows the same rules as the unused
 * list but never changes the row background. The type picks the title, icon and value style,
 * ranges the scope label, uselimit the minimum-spend text, and the use dates the validity period.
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

public class UsedCouponAdapter extends BaseAdapter {


    private Context context;
    private List<MyCouponsResult.RowsBean> list;

    public UsedCouponAdapter(Context context, List<MyCouponsResult.RowsBean> list) {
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
        MyCouponsResult.RowsBean rowsBean = list.get(position);
        // convertView is replaced by a new inflation on every call, so no row is recycled and the
        // views a branch leaves untouched keep their layout defaults. The tagged holder is not
        // read back in this class.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_used_coupon, null);
        UsedCouponAdapter.ViewHolde holde = new UsedCouponAdapter.ViewHolde();
        holde.mTvTicketShop = (TextView) convertView.findViewById(R.id.tv_ticket_shop);
        holde.mIvTicketType = (ImageView) convertView.findViewById(R.id.iv_ticket_type);
        holde.mTvStyle = (TextView) convertView.findViewById(R.id.tv_style);
        holde.mTvUseFor = (TextView) convertView.findViewById(R.id.tv_use_for);
        holde.mTvUseSort = (TextView) convertView.findViewById(R.id.tv_use_sort);
        holde.mTvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
        convertView.setTag(holde);

        String type = rowsBean.getType();
        String shopname = rowsBean.getShopname();
        String ranges = rowsBean.getRanges();
        String uselimit = rowsBean.getUselimit();
        String quota = rowsBean.getQuota();

        // Only the type strings "1", "2" and "3" fill the title, icon and value; any other type
        // leaves them as inflated.
        if ("1".equals(type)) {   //满减券
            // An empty shop name gives just the type name; otherwise the name follows a hyphen,
            // e.g. shop "B" yields 满减券-B.
            String couponName = StringUtils.isEmpty(shopname) ? "满减券" : String.format("满减券-%s", shopname);
            holde.mTvTicketShop.setText(couponName);
            holde.mIvTicketType.setImageResource(R.drawable.man);
            // The currency sign from money_site is sized 18dp and the amount 24dp, both converted
            // to pixels by dip2px.
            SpanUtils.with(holde.mTvStyle).append(CommonUtil.getString(R.string.money_site)).setFontSize(ScreenUtil.dip2px(context,18))
                    .append(CommonUtil.getPriceNoUnit(quota)).setFontSize(ScreenUtil.dip2px(context, 24)).create();
        } else if ("2".equals(type)) {   //折扣券
            String couponName = StringUtils.isEmpty(shopname) ? "折扣券" : String.format("折扣券-%s", shopname);
            holde.mTvTicketShop.setText(couponName);
            holde.mIvTicketType.setImageResource(R.drawable.dollar);
            // The quota is scaled by ten for the 折 value, e.g. 0.9 becomes d = 9.0 before
            // getPriceNoUnit formats it again. A non-numeric first getPriceNoUnit result makes
            // parseDouble throw NumberFormatException.
            double d = Double.parseDouble(CommonUtil.getPriceNoUnit(quota)) * 10;
            String price = CommonUtil.getPriceNoUnit(String.valueOf(d));
            // The number is the large 24dp part and 折 the smaller 18dp suffix, the reverse of the
            // money coupons.
            SpanUtils.with(holde.mTvStyle).append(price + "").setFontSize(ScreenUtil.dip2px(this.context, 24))
                    .append("折") .setFontSize(ScreenUtil.dip2px(this.context, 18)).create();
        } else if ("3".equals(type)) {   //直减劵
            String couponName = StringUtils.isEmpty(shopname) ? "直减券" : String.format("直减券-%s", shopname);
            holde.mTvTicketShop.setText(couponName);
            holde.mIvTicketType.setImageResource(R.drawable.zhi);
            SpanUtils.with(holde.mTvStyle).append(CommonUtil.getString(R.string.money_site)).setFontSize(ScreenUtil.dip2px(context,18))
                    .append(CommonUtil.getPriceNoUnit(quota)).setFontSize(ScreenUtil.dip2px(context, 24)).create();
        }

        //适用范围		1：全部，2：限类型，3：限商品，4：限店铺类型，5:限店铺
        if ("1".equals(ranges)) {
            holde.mTvUseFor.setText("全场通用");
        } else if ("2".equals(ranges)) {
            holde.mTvUseFor.setText("限类型");
        } else if ("3".equals(ranges)) {
            holde.mTvUseFor.setText("限商品");
        } else if ("4".equals(ranges)) {
            holde.mTvUseFor.setText("限店铺类型");
        } else if ("5".equals(ranges)) {
            // A ranges value outside "1" to "5", or null, leaves the label unchanged.
            holde.mTvUseFor.setText("限店铺");
        }

        // Only "0" reads as no minimum; e.g. uselimit "50" shows 满50可用.
        if ("0".equals(uselimit)) {
            holde.mTvUseSort.setText("无金额限制");
        } else {
            holde.mTvUseSort.setText(String.format("满%s可用", uselimit));
        }

        // A new formatter per row writes year, month and day with Chinese unit characters.
        // string2Millis gives epoch milliseconds, which format accepts as a Number.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String startTime = format.format(TimeUtils.string2Millis(rowsBean.getUsedatestart()));
        String endTime = format.format(TimeUtils.string2Millis(rowsBean.getUsedateend()));

        holde.mTvEndTime.setText(String.format("使用期限：%s-%s", startTime, endTime));

        return convertView;
    }

    /**
     * Unlike the unused-coupon holder, this one has no layout field, matching a getView that never
     * changes the row background.
     */
    public static final class ViewHolde {
        public TextView mTvTicketShop;
        public ImageView mIvTicketType;
        public TextView mTvStyle;
        public TextView mTvUseFor;
        public TextView mTvUseSort;
        public TextView mTvEndTime;
    }
}
