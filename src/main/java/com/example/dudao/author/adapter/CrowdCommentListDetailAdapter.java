/*
 * Binds the second-level replies to a comment (CrowdCommentDataDetailResult.RowsBean) into
 * item_layout_comment_detail_list rows. Each row shows the replier's circular avatar, a name line,
 * the URL-decoded text and the date. A delete label appears only on the current user's own
 * replies. Taps on the row or on delete go to the SimpleRecAdapter item-click callback, tagged
 * ITEM_CLICK or ITEM_DELETE; unlike the top-level comment list there is no like control.
 */
package com.example.dudao.author.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.CrowdCommentDataDetailResult;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.StringUtils;

/**
 * 评论二级详情页  adapter
 */

public class CrowdCommentListDetailAdapter extends SimpleRecAdapter<CrowdCommentDataDetailResult.RowsBean, CrowdCommentListDetailAdapter.ViewHolder> {
    public CrowdCommentListDetailAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public CrowdCommentListDetailAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CrowdCommentDataDetailResult.RowsBean item = data.get(position);
        //加载回复列表的二级列表头像
        String imageUrl = CommonUtil.getImgUrl(item.getFromimageurl());
        // The avatar comes from the replying user's image URL, not from the user being replied to.
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon, imageUrl, new ILoader.Options(new GlideCircleTransform(context)));
        //加载回复人和被回复人的名称
        String fromname = CommonUtil.getString(item.getFromnickname());
        String toname = CommonUtil.getString(item.getTonickname());
        // With an empty replyId, only the replier's name is shown. Otherwise the line is built
        // with SpanUtils as from-name, then "回复", then to-name, with tv_yellow set right after the
        // from-name is appended. Example: fromname "A" and toname "B" give "A回复B".
        if (StringUtils.isEmpty(CommonUtil.getString(item.getReplyId()))) {
            holder.itemTvName.setText(fromname);
        } else {
            SpanUtils.with(holder.itemTvName)
                    .append(fromname)
                    .setForegroundColor(CommonUtil.getColor(R.color.tv_yellow))
                    .append("回复" + toname)
                    .create();
        }
        //添加评论内容
        String content=EncodeUtils.urlDecode(CommonUtil.getString(item.getContent()));
        holder.itemTvContent.setText(content);
        //添加时间
        holder.itemTvDate.setText(CommonUtil.getString(item.getCreateDate()));

        //删除
        String userId = SpUtils.getUserId();
        // Delete stays visible only on replies whose creator id equals the stored user id;
        // otherwise GONE removes it from the layout.
        if (userId.equals(CommonUtil.getString(item.getCreatebyId()))) {
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTvDelete.setVisibility(View.GONE);
        }
        holder.itemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered, the tap is ignored.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_DELETE, holder);
                }
            }
        });
        // position and item are captured when the row is bound, and those are the values the
        // callback receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_comment_detail_list;
    }

    /**
     * Holds the five views of a reply row, which ButterKnife assigns through the matching binding
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_head_icon)
        ImageView itemIvHeadIcon;
        @BindView(R.id.item_tv_name)
        TextView itemTvName;
        @BindView(R.id.item_tv_content)
        TextView itemTvContent;
        @BindView(R.id.item_tv_date)
        TextView itemTvDate;
        @BindView(R.id.item_tv_delete)
        TextView itemTvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
