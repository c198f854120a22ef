/*
 * Backs a list of joined discussion groups, showing each group's name and image from the row list
 * given to the constructor. Rows are recycled through a holder stored as the view's tag, so
 * findViewById runs only when a row is first inflated. The list is held by reference, so changes
 * to it appear after notifyDataSetChanged.
 */
package com.example.dudao.sociality.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudao.R;
import com.example.dudao.sociality.bean.resultmodel.MyJoinGroupResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

/**
 * 我加入的讨论组：每个组的图片和名称
 */
public class MyJoinGroupAdapter extends BaseAdapter {
    private Activity context;
    private List<MyJoinGroupResult.RowsBean> list;

    public MyJoinGroupAdapter(Activity context, List<MyJoinGroupResult.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this expects a non-null list and a position inside it.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with a group when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyJoinGroupResult.RowsBean rowsBean = list.get(position);
        ViewHolde holde;
        if (convertView == null) {
            // Inflating with a null parent ignores the root's layout width and height attributes,
            // and the list applies its own defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_create_group_list, null);
            holde = new ViewHolde();
            holde.img_my_join_group = (ImageView) convertView.findViewById(R.id.img_my_join_group);
            holde.tv_my_join_group = (TextView) convertView.findViewById(R.id.tv_my_join_group);
            // Keeps the holder on the view so a recycled row skips the lookups.
            convertView.setTag(holde);
        } else {
            holde = (ViewHolde) convertView.getTag();
        }
        holde.tv_my_join_group.setText(rowsBean.getName());
        // The imgurl value goes through CommonUtil.getImgUrl before Glide loads it asynchronously
        // into the recycled ImageView. A newer request on the same view replaces the older one.
        Glide.with(context).load(CommonUtil.getImgUrl(rowsBean.getImgurl())).into(holde.img_my_join_group);
        return convertView;
    }

    final class ViewHolde {
        public ImageView img_my_join_group;
        public TextView tv_my_join_group;
    }
}
