/*
 * Lists search results as rows that show a rounded avatar and a nickname, using the item_td_list
 * row layout. Each row's views are looked up once and kept in a ViewHolder tag. On every bind,
 * getView hides the layout's catalog letter and iv_gz image, then fills in the name and avatar of
 * that position's SearchDataBean.RowsBean.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.sociality.bean.SearchDataBean;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class FriendsSearchAdapter extends BaseAdapter {
    /**
     * getCount and getItem read this list directly, so it must be non-null and indexed by row
     * position.
     */
    private List<SearchDataBean.RowsBean> mData;
    private Context context;

    public FriendsSearchAdapter(List<SearchDataBean.RowsBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SearchDataBean.RowsBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_td_list, null);

            holder = new ViewHolder();

            holder.iv_bt_tx = (ImageView) convertView.findViewById(R.id.iv_bt_tx);
            holder.tv_bt_nm = (TextView) convertView.findViewById(R.id.tv_bt_nm);
            holder.iv_gz = (ImageView) convertView.findViewById(R.id.iv_gz);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both are hidden on every bind, not only after inflation, so a recycled row always shows
        // just the name and avatar.
        holder.tvLetter.setVisibility(View.GONE);
        holder.iv_gz.setVisibility(View.GONE);
        SearchDataBean.RowsBean bean = mData.get(position);
        // Appending "" turns a null nickname into the text "null" instead of passing null to
        // setText.
        holder.tv_bt_nm.setText(bean.getNickname()+"");
        String imageurl = bean.getImageurl();
        // The stored imageurl passes through CommonUtil.getImgUrl and loads with corner radius 10,
        // showing the xdroidmvp placeholder while loading and its error drawable on failure.
        ILFactory.getLoader().loadCorner(CommonUtil.getImgUrl(imageurl),holder.iv_bt_tx,10 ,new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));

        return convertView;
    }

    /**
     * Holds the row views looked up at inflation time so that rebinding a recycled row only
     * updates their content.
     */
    private class ViewHolder {
        public TextView tv_friend_name;
        public ImageView img_friend_photo;
        ImageView iv_bt_tx;
        public ImageView iv_gz;
        public TextView tvLetter;
        public TextView tv_bt_nm;
    }
}
