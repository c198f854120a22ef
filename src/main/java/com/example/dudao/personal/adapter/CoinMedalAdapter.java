/*
 * Turns a list of coin medal beans into grid cells, each showing the medal name, an obtained or
 * not-obtained label and the medal image. getView reuses recycled cells through the ViewHolde
 * stored as the view tag, so every bind has to reset anything a previous row could have left on
 * the cell, above all the image colour filter. A medal whose isget is "1" is drawn in full colour.
 * Every other medal loads the same image but draws it through a zero-saturation filter, so it
 * shows grey.
 */
package com.example.dudao.personal.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.MyMedalResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class CoinMedalAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show up only after
     * notifyDataSetChanged.
     */
    private List<MyMedalResult.RowsBean.CoinMedalBean> list;

    public CoinMedalAdapter(Context context, List<MyMedalResult.RowsBean.CoinMedalBean> list) {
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

    /**
     * The JELLY_BEAN target covers View.setBackground, which the empty-URL branch calls and which
     * needs API 16.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde;
        MyMedalResult.RowsBean.CoinMedalBean coinMedalBean = list.get(position);
        // A cell is inflated only when the list has no recycled view to offer; the holder caches
        // the three child views so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_medal_grid, null);
            viewHolde = new ViewHolde();
            viewHolde.imgMedal = (ImageView) convertView.findViewById(R.id.img_medal);
            viewHolde.tvPaces = (TextView) convertView.findViewById(R.id.tv_paces);
            viewHolde.isGet = (TextView) convertView.findViewById(R.id.is_get);
            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
        }
        viewHolde.tvPaces.setText(coinMedalBean.getName());
        // Comparing as "1".equals(...) treats a null isget as not obtained instead of throwing.
        if ("1".equals(coinMedalBean.getIsget())) {
            viewHolde.isGet.setText("已获得");
        } else {
            viewHolde.isGet.setText("未获得");
        }

        // The image field goes through CommonUtil.getString before the emptiness check; only a
        // non-empty value leads to a network load through ILFactory.
        String imgurl = CommonUtil.getString(coinMedalBean.getInfohead());
        if (!"".equals(imgurl)) {
            //已获得的勋章彩色显示
            if ("1".equals(coinMedalBean.getIsget())) {
                ILFactory.getLoader().loadNet(viewHolde.imgMedal,
                        CommonUtil.getImgUrl(imgurl), null);
                // The filter is cleared here because a recycled cell may still carry the grey
                // filter from a not-obtained medal bound earlier.
                viewHolde.imgMedal.setColorFilter(null);
                //灰色显示
            } else {
                ILFactory.getLoader().loadNet(viewHolde.imgMedal,
                        CommonUtil.getImgUrl(imgurl), null);
                ColorMatrix matrix = new ColorMatrix();
                // A saturation of 0 maps each pixel to its luminance, so the loaded image turns
                // greyscale but keeps its brightness.
                matrix.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
                viewHolde.imgMedal.setColorFilter(cf);
            }
        } else {
            // With no image URL, any recycled image and filter are cleared, a placeholder
            // background is set and the loader is not called.
            viewHolde.imgMedal.setImageDrawable(null);
            viewHolde.imgMedal.setColorFilter(null);
            viewHolde.imgMedal.setBackground(context.getResources().getDrawable(R.color.default_img_bg));
        }


        return convertView;
    }

    /**
     * Per-cell cache of the three child views, kept as the cell's tag so recycled cells can be
     * rebound without new lookups.
     */
    public final class ViewHolde {
        public ImageView imgMedal; // 勋章
        public TextView tvPaces;
        public TextView isGet; // 是否获得
    }
}
