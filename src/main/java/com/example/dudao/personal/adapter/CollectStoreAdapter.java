/*
 * Turns collected stores into list rows that show a store image, name and synopsis. Each getView
 * call inflates a fresh row from c_store_list, fills it from the bean at that position and returns
 * it, so rows never share view state. Text fields go through CommonUtil.getString before they are
 * shown. An empty image URL gives the default background colour instead of a network load.
 */
package com.example.dudao.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.StoreCollectResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class CollectStoreAdapter extends BaseAdapter {
    /**
     * Held by reference; positions passed to getView index straight into this list.
     */
    private List<StoreCollectResult.RowsBean> list;
    private Context context;

    public CollectStoreAdapter(Context context, List<StoreCollectResult.RowsBean> list) {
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
        StoreCollectResult.RowsBean rowsBean = list.get(position);
        // The incoming convertView is replaced by a newly inflated row, so no recycled content
        // needs to be reset before binding.
        convertView = LayoutInflater.from(context).inflate(R.layout.c_store_list, null);
        viewHolde = new ViewHolde();
        viewHolde.imgStore = (ImageView) convertView.findViewById(R.id.img_store);
        viewHolde.tvName = (TextView) convertView.findViewById(R.id.tv_store_name);
        viewHolde.tvSynopsis = (TextView) convertView.findViewById(R.id.tv_p_synopsis);
        convertView.setTag(viewHolde);

        String name = CommonUtil.getString(rowsBean.getName());
        String synopsis = CommonUtil.getString(rowsBean.getSynopsis());
        String imgurl = CommonUtil.getString(rowsBean.getImgurl());

        // The raw synopsis set here is always replaced by one of the two branches below, so the
        // text finally shown is the getString value.
        viewHolde.tvSynopsis.setText(rowsBean.getSynopsis());
        if (name.isEmpty())
            viewHolde.tvName.setText("");
        else
            viewHolde.tvName.setText(name);

        // Both the name and the synopsis are shown as the getString result, and an empty result is
        // set to an empty string explicitly.
        if (synopsis.isEmpty())
            viewHolde.tvSynopsis.setText("");
        else
            viewHolde.tvSynopsis.setText(synopsis);
        // An empty URL leaves the image view empty on the default colour background; otherwise the
        // loader fetches the URL built by CommonUtil.getImgUrl.
        if (imgurl.isEmpty())
            viewHolde.imgStore.setBackground(context.getResources().getDrawable(R.color.default_img_bg));
        else
            ILFactory.getLoader().loadNet(viewHolde.imgStore, CommonUtil.getImgUrl(imgurl), null);


        return convertView;
    }

    /**
     * Row view holder, filled fresh on each getView call and attached as the row's tag.
     */
    public static final class ViewHolde {
        public ImageView imgStore;
        public TextView tvName; // 店铺名称
        public TextView tvSynopsis; // 简介
    }
}
