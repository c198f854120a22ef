/*
 * Backs a list widget with a group's members, given as a list at construction. Each row shows the
 * member's nickname, a corner-rounded avatar and an owner badge. getView reuses convertView when
 * the widget passes one back, keeping its looked-up views in a ViewHolde1 stored as the view's
 * tag, so findViewById runs only for newly inflated rows.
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
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class SocGroupMemAdapter extends BaseAdapter {

    private Context context;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after
     * notifyDataSetChanged. It must not be null, since getCount calls size on it.
     */
    public SocGroupMemAdapter(Context context, List<AssociationDetailResult.RowsBean.UsersBean> list) {
        this.context = context;
        this.list = list;

    }

    private List<AssociationDetailResult.RowsBean.UsersBean> list;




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
        // The row position doubles as the id, so ids do not stay with a member when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AssociationDetailResult.RowsBean.UsersBean result = list.get(position);
        ViewHolde1 holde;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.community_member_detail_activity,null);
            holde=new ViewHolde1();
            holde.img_group_member = (ImageView) convertView.findViewById(R.id.img_group_member);
            holde.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            holde.img_group_owner = (ImageView) convertView.findViewById(R.id.img_group_owner);
            convertView.setTag(holde);
        }else {
            holde= (ViewHolde1) convertView.getTag();
        }

        //加载头像
        holde.tv_group_name.setText(result.getNickname());
        String imageurl = result.getImageurl();
        ILFactory.getLoader().loadCorner(CommonUtil.getImgUrl(imageurl),holde.img_group_member,30,new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));
        // Usertype "0" marks the owner and shows the badge; any other value hides it, which also
        // clears a badge left on a reused row.
        if (result.getUsertype().equals("0")){
            holde.img_group_owner.setVisibility(View.VISIBLE);
        }else {
            holde.img_group_owner.setVisibility(View.GONE);
        }

        return convertView;
    }
    private final  class ViewHolde1{
        private ImageView img_group_member;
        private TextView tv_group_name;

        private ImageView img_group_owner;
    }
}
