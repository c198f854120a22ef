/*
 * Turns collected products into list rows that show an image, a price and a name. Every getView
 * call inflates a new row, binds it from the bean at that position and returns it, so no state
 * carries over from one row to the next. An empty image URL falls back to a plain colour
 * background, and the network loader is not called.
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
import com.example.dudao.personal.model.resultmodel.ProductCollectResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class CollectProductAdapter extends BaseAdapter {
    private Context context;
    private List<ProductCollectResult.RowsBean> list;

    public CollectProductAdapter(Context context, List<ProductCollectResult.RowsBean> list) {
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
        ProductCollectResult.RowsBean rowsBean = list.get(position);
        // The convertView argument is overwritten here, so each call builds its row from scratch
        // and the tag set below is never read back by this adapter.
        convertView = LayoutInflater.from(context).inflate(R.layout.c_product_list, null);
        viewHolde = new ViewHolde();
        viewHolde.imgProduct = (ImageView) convertView.findViewById(R.id.img_product);
        viewHolde.tvPmoney = (TextView) convertView.findViewById(R.id.tv_p_money);
        viewHolde.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
        convertView.setTag(viewHolde);

        String proName = CommonUtil.getString(rowsBean.getName());
        String imgurl = CommonUtil.getString(rowsBean.getImgurl());

        // The price goes straight from the bean to the view, without the getString pass that the
        // name and image fields get.
        viewHolde.tvPmoney.setText(rowsBean.getPrice());

        // An empty name sets the text to an empty string explicitly; any other value is shown as
        // returned by getString.
        if (proName.isEmpty())
            viewHolde.tvProName.setText("");
        else viewHolde.tvProName.setText(proName);

        // With an empty URL the row shows only the default background colour; otherwise ILFactory
        // loads the image from the URL built by CommonUtil.getImgUrl.
        if (imgurl.isEmpty())
            viewHolde.imgProduct.setBackground(context.getResources().getDrawable(R.color.default_img_bg));
        else
            ILFactory.getLoader().loadNet(viewHolde.imgProduct, CommonUtil.getImgUrl(imgurl), null);


        return convertView;
    }

    /**
     * Holder for one row's views; it is created on every getView call, so it acts only as the
     * row's tag.
     */
    public static final class ViewHolde {
        public ImageView imgProduct;
        public TextView tvProName; // 名称
        public TextView tvPmoney; // 金额
    }
}
