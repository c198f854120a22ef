/*
 * Backs a grid of pace medals. Each cell shows the medal name, whether it is obtained, and its
 * image: full colour when isget is "1", and through a zero-saturation filter otherwise. getView
 * reuses a passed-in cell by reading back the ViewHolde stored as its tag, and it inflates a cell
 * and builds a holder only when convertView is null. Because cells are reused, the branches below
 * clear filters and images that an earlier medal may have left on the same views.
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

public class PacesMedalAdapter extends BaseAdapter {

    private Context context;
    private List<MyMedalResult.RowsBean.PacesMedalBean> list;

    public PacesMedalAdapter(Context context, List<MyMedalResult.RowsBean.PacesMedalBean> list) {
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
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyMedalResult.RowsBean.PacesMedalBean rb = list.get(position);
        ViewHolde holde = null;
        if (convertView == null) {
            // With a null parent, the root layout params of my_medal_grid are not applied to the
            // inflated cell.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.my_medal_grid, null);
            holde = new ViewHolde();
            holde.imgMedal = (ImageView) convertView.findViewById(R.id.img_medal);
            holde.tvPaces = (TextView) convertView.findViewById(R.id.tv_paces);
            holde.isGet = (TextView) convertView.findViewById(R.id.is_get);
            convertView.setTag(holde);
        } else {
            holde = (ViewHolde) convertView.getTag();
        }
        holde.tvPaces.setText(rb.getName());
        // Any isget other than the string "1", null included, counts as not obtained, both for
        // this text and for the image below.
        if ("1".equals(rb.getIsget())) {
            holde.isGet.setText("已获得");
        } else {
            holde.isGet.setText("未获得");
        }
        String url = CommonUtil.getString(rb.getInfohead());
        if (!"".equals(url)){
            if ("1".equals(rb.getIsget())) {
                ILFactory.getLoader().loadNet(holde.imgMedal, CommonUtil.getImgUrl(url), null);
                // Removes a grayscale filter left by a not-obtained medal that used this reused
                // cell before.
                holde.imgMedal.clearColorFilter();
            } else {
                ILFactory.getLoader().loadNet(holde.imgMedal, CommonUtil.getImgUrl(url), null);
                // medals not yet obtained are shown in grayscale
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                        matrix);
                holde.imgMedal.setColorFilter(filter);
            }
        }else {
            // With no image URL, the old image and filter from a reused cell are cleared and the
            // default background colour shows instead.
            holde.imgMedal.setImageDrawable(null);
            holde.imgMedal.clearColorFilter();
            holde.imgMedal.setBackground(context.getResources().getDrawable(R.color.default_img_bg));
        }
        return convertView;
    }

    public final class ViewHolde {
        public ImageView imgMedal;
        public TextView tvPaces;
        public TextView isGet;

    }

}
