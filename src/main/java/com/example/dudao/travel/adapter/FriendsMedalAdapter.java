/*
 * Supplies a list-based adapter that shows one image per row from a list of FriendsMedalsResult
 * rows. A row with a non-empty headimg loads it as a network image URL. A row with an empty
 * headimg gets its image cleared and a plain background instead. Views are reused through a holder
 * stored in the view's tag, so the ImageView lookup happens once per inflated row.
 */
package com.example.dudao.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.example.dudao.R;
import com.example.dudao.travel.model.resultModel.FriendsMedalsResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class FriendsMedalAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing rows, kept by reference; must not be null because getCount and getView call into it
     * directly.
     */
    private List<FriendsMedalsResult.RowsBean> list;

    public FriendsMedalAdapter(Context context, List<FriendsMedalsResult.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolde1 hodle;
        FriendsMedalsResult.RowsBean item = list.get(position);
        // Inflate and cache the ImageView only for new rows; recycled rows fetch their holder from
        // the tag.
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_friends_medal, null);
            hodle = new ViewHolde1();
            hodle.imgFmedal = (ImageView) view.findViewById(R.id.iv_pic);
            view.setTag(hodle);
        }else {
            hodle= (ViewHolde1) view.getTag();
        }

        String headimg = item.getHeadimg();
        if (!Kits.Empty.check(headimg)) {
            headimg = CommonUtil.getImgUrl(headimg);
            ILFactory.getLoader().loadNet( hodle.imgFmedal,headimg, null);
        }else {
                //设置头像背景颜色
                hodle.imgFmedal.setImageDrawable(null);
                hodle.imgFmedal.setBackground(context.getResources().getDrawable(R.color.default_img_bg));
        }

        return view;
    }
}
