/*
 * Feeds a list widget with one cell per entry of a members list, each cell holding an avatar, a
 * nickname and an owner badge. The trailing entries of the list are drawn as action icons rather
 * than members. When owneruserId matches SpUtils.getUserId(), the last two positions show the plus
 * and minus drawables; otherwise only the last position shows the plus drawable. Row views are
 * inflated once and then reused through the ViewHolde1 stored as their tag.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.example.dudao.sociality.bean.resultmodel.DiscussionDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;

import java.util.List;

public class DiscussionMembersAdapter extends BaseAdapter {
    private Context context;
    /**
     * Includes the trailing one or two entries that become action icons, so they still count
     * toward getCount and are still read for their usertype.
     */
    private List<DiscussionDetailResult.RowsBean.UsersBean> list;
    /**
     * Compared with the current user id on every getView call to decide whether one or two
     * trailing positions are action slots.
     */
    private String owneruserId;

    public DiscussionMembersAdapter(Context context, List<DiscussionDetailResult.RowsBean.UsersBean> list, String owneruserId) {
        this.context = context;
        this.list = list;
        this.owneruserId=owneruserId;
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
        // Fetched before the branches because the badge check at the end reads usertype for every
        // position, action slots included.
        DiscussionDetailResult.RowsBean.UsersBean listBean = list.get(position);
        ViewHolde1 holde;
        if (convertView == null) {
            // Inflated only for a new row; the holder keeps the three child views so a reused row
            // skips findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.discussion_member_detail_activity, null);
            holde = new ViewHolde1();
            holde.img_group_member=(ImageView)convertView.findViewById(R.id.img_group_member);
            holde.tv_group_name=(TextView)convertView.findViewById(R.id.tv_group_name);
            holde.img_group_owner=(ImageView)convertView.findViewById(R.id.img_group_owner);
            convertView.setTag(holde);
        } else {
            holde = (ViewHolde1) convertView.getTag();
        }

        // Example with 5 entries. When the current user is the owner, positions 0 to 2 show
        // members, 3 shows plus and 4 shows minus. For any other user, positions 0 to 3 are
        // members and 4 is plus.
        if (owneruserId.equals(SpUtils.getUserId())){
            if (position == list.size() - 1  && owneruserId.equals(SpUtils.getUserId())) {
                holde.tv_group_name.setText("");
                holde.img_group_member.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.group_member_minus));
            } else if (position == list.size() - 2) {
                holde.tv_group_name.setText("");
                holde.img_group_member.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.group_member_plus));
            }
            // Only positions before the two action slots get a nickname and an avatar. The avatar
            // goes through the xdroidmvp loader with corner radius 20 and its loading and error
            // placeholders.
            if (position < list.size() - 2) {
                holde.tv_group_name.setText(listBean.getNickname());
                String imageurl = listBean.getImageurl();
                ILFactory.getLoader().loadCorner(CommonUtil.getImgUrl(imageurl),holde.img_group_member
                        ,20 ,new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));
            }

        }else {
            if (position == list.size() - 1 ) {
                holde.tv_group_name.setText("");
                holde.img_group_member.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.group_member_plus));
            }
            if (position < list.size() - 1) {
                holde.tv_group_name.setText(listBean.getNickname());
                String imageurl = listBean.getImageurl();
                ILFactory.getLoader().loadCorner(CommonUtil.getImgUrl(imageurl),holde.img_group_member
                        ,20 ,new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));

            }
        }

        // Runs for every position, so a recycled row that showed the badge has it hidden again for
        // any usertype other than "0".
        String usertype = listBean.getUsertype();
        if ("0".equals(usertype)) {
            holde.img_group_owner.setVisibility(View.VISIBLE);
        } else {
            holde.img_group_owner.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the avatar, name and badge views of one row, found once at inflation.
     */
    public final class ViewHolde1 {
        public ImageView img_group_member;
        public TextView tv_group_name;
        public ImageView img_group_owner;
    }
}
