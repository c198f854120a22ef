/*
 * Shows incoming friend requests in a RecyclerView: each R.layout.new_friend_list row gets the
 * sender's nickname, a corner-rounded photo, and a button whose text and colour follow the request
 * state. SimpleRecAdapter supplies the data list and context and calls newViewHolder and
 * onBindViewHolder. Taps go to the item-click listener with a tag that tells a tap on the whole
 * row apart from a tap on the button layout.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.sociality.bean.resultmodel.NewFriendResult;
import com.example.dudao.utils.CommonUtil;

public class NewFriendAdapter extends SimpleRecAdapter<NewFriendResult.RowsBean,NewFriendAdapter.ViewHolder> {
    public NewFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final NewFriendResult.RowsBean mRowsBean = data.get(position);

        holder.tvFriendName.setText(mRowsBean.getNickname());

        //给adapter中的每一个成员赋值
        ILFactory.getLoader().loadCorner(CommonUtil.getImgUrl(mRowsBean.getImageurl()), holder.imgFriendPhoto, 10,
                new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));
        // The agree state is compared as a string: "0" shows the accept prompt on the
        // shop_comment_num colour, "2" shows accepted in grey, and any other value, null included,
        // falls through to rejected in grey. Every branch sets both the text and the colour
        // because a recycled holder still carries the previous row's values.
        if ("0".equals(mRowsBean.getAgree())) {
            holder.tvJieshou.setText("接受");
            holder.layout3.setBackgroundColor(context.getResources().getColor(R.color.shop_comment_num));
        }else if("2".equals(mRowsBean.getAgree())){
            holder.tvJieshou.setText("已接受");
            holder.layout3.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }else {
            holder.tvJieshou.setText("已拒绝");
            holder.layout3.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }


        // Whole-row taps send TagUtils.ITEM_CLICK while taps on layout3 send
        // TagUtils.ITEM_NEW_FRIEND, so one listener can handle both. Each listener reports the
        // position and bean captured at this bind, and looks the listener up only when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,mRowsBean,TagUtils.ITEM_CLICK,holder);
                }
            }
        });
        holder.layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,mRowsBean,TagUtils.ITEM_NEW_FRIEND,holder);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_friend_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_friend_photo)
        ImageView imgFriendPhoto;
        @BindView(R.id.tv_friend_name)
        TextView tvFriendName;
        @BindView(R.id.tv_jieshou)
        TextView tvJieshou;
        @BindView(R.id.layout3)
        RelativeLayout layout3;
        @BindView(R.id.rel01)
        RelativeLayout rel01;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
