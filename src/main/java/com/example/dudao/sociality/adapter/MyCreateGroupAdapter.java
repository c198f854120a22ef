/*
 * Shows a list of groups, each row with the group's name and its picture loaded through Glide.
 * getView inflates my_create_group_list only for new rows and keeps its ImageView and TextView in
 * a ViewHolde tag. On each bind it sets the name and starts a Glide load of the address that
 * CommonUtil.getImgUrl builds from the row's imgurl.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudao.R;
import com.example.dudao.sociality.bean.resultmodel.MyCreateGroupResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class MyCreateGroupAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount and getItem read this list directly, so a null list throws a NullPointerException
     * as soon as the list widget asks for its count.
     */
    private List<MyCreateGroupResult.RowsBean> list;


    public MyCreateGroupAdapter(Context context, List<MyCreateGroupResult.RowsBean> list) {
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
        MyCreateGroupResult.RowsBean rowsBean = list.get(position);
        ViewHolde holde;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_create_group_list, null);
            holde = new ViewHolde();
            holde.img_my_join_group=(ImageView)convertView.findViewById(R.id.img_my_join_group);
            holde.tv_my_join_group=(TextView)convertView.findViewById(R.id.tv_my_join_group);
            convertView.setTag(holde);
        } else {
            holde = (ViewHolde) convertView.getTag();
        }
        holde.tv_my_join_group.setText(rowsBean.getName());
        // Loading into the same ImageView replaces the Glide request the recycled row had before,
        // so a late image from an earlier position does not land in this row.
        Glide.with(context).load(CommonUtil.getImgUrl(rowsBean.getImgurl())).into(holde.img_my_join_group);

        return convertView;
    }
    /**
     * Caches the picture and name views of one row so rebinding skips findViewById.
     */
    final class ViewHolde {
        public ImageView img_my_join_group;
        public TextView tv_my_join_group;
    }
}
