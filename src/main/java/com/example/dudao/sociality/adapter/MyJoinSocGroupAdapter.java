/*
 * Fills a RecyclerView with the groups the user has joined, one R.layout.my_join_soc_group_list
 * row per item showing the group name and a rounded network image. SimpleRecAdapter owns the data
 * list and context, inflates the layout from getLayoutId, passes the view to newViewHolder and
 * calls onBindViewHolder for each row. A tap on a row's layout goes to the registered item-click
 * listener.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.sociality.bean.resultmodel.MyJoinSocialtyGroupResult;
import com.example.dudao.utils.CommonUtil;

public class MyJoinSocGroupAdapter extends SimpleRecAdapter<MyJoinSocialtyGroupResult.RowsBean,MyJoinSocGroupAdapter.ViewHolder> {

    /**
     * Tag passed with every click so the listener can tell which view was tapped; this adapter
     * sends only this one.
     */
    private static final int TAG_VIEW=0X00;

    public MyJoinSocGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final MyJoinSocialtyGroupResult.RowsBean item = data.get(position);
        holder.tvGroupTitle.setText(item.getName());
        // CommonUtil.getImgUrl turns the row's image path into the URL to load, and the round
        // transform is built from this adapter's context.
        ILFactory.getLoader().loadNet(holder.ivGroup, CommonUtil.getImgUrl(item.getImgurl()), new ILoader.Options(new GlideRoundTransform(context)));

        holder.joinGroupLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener is read at tap time, not bind time, so one
                                // registered after binding still receives taps; with none set the
                                // tap is ignored.
                                if(getRecItemClick()!=null) {
                                    getRecItemClick().onItemClick(position, item,  TAG_VIEW, holder);
                                }
                            }
                        }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_join_soc_group_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_group)
        ImageView ivGroup;
        @BindView(R.id.tv_group_title)
        TextView tvGroupTitle;
        @BindView(R.id.join_group_layout)
        RelativeLayout joinGroupLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
