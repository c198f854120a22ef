/*
 * Binds crowdfunding comment rows (CrowdCommentResult.RowsBean) into item_layout_comment_list
 * views for a RecyclerView. SimpleRecAdapter supplies the data list, the context and the
 * item-click callback. newViewHolder wraps each inflated row, and ButterKnife fills its fields.
 * onBindViewHolder fills in the avatar, name, decoded text, date, like state and counts, then
 * attaches three listeners. All three report to the same callback, told apart by a TagUtils tag:
 * ITEM_DELETE, ITEM_CLICK or ITEM_LIKE. The callback decides what each action does; this adapter
 * only reports it.
 */
package com.example.dudao.author.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.CrowdCommentResult;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;

/**
 * 众筹评论列表适配器
 */

public class CrowdCommentAdapter extends SimpleRecAdapter<CrowdCommentResult.RowsBean, CrowdCommentAdapter.ViewHolder> {
    public CrowdCommentAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public CrowdCommentAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This is the row for this position. The listeners below capture this item and this
        // position at bind time, so they report the values the row was last bound with.
        final CrowdCommentResult.RowsBean item = data.get(position);
        //1.加载头像
        String imageUrl = CommonUtil.getImgUrl(item.getImageurl());
        // The avatar is loaded from the resolved URL and drawn cropped to a circle.
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon, imageUrl, new ILoader.Options(new GlideCircleTransform(context)));
        holder.itemTvName.setText(CommonUtil.getString(item.getNickname()));
        //2.添加回复内容
        String content=EncodeUtils.urlDecode(CommonUtil.getString(item.getContent()));
        // The comment text is URL-decoded before it is shown.
        holder.itemTvContent.setText(content);
        //3.添加时间
        holder.itemTvDate.setText(CommonUtil.getString(item.getCreateDate()));
        //4.添加点赞状态
        String isLike = CommonUtil.getString(item.getIslike());
        // Only the string "1" counts as liked: the button is then checked and disabled, so it
        // cannot be clicked again. Any other value, including empty, shows an unchecked, enabled
        // button. Both branches set checked and enabled explicitly because holders are reused and
        // would otherwise keep an earlier row's state.
        if ("1".equals(isLike)) {
            holder.itemRbLike.setChecked(true);
            holder.itemRbLike.setEnabled(false);
        } else {
            //取消点赞
            holder.itemRbLike.setChecked(false);
            holder.itemRbLike.setEnabled(true);
        }
        holder.itemTvLikeNum.setText(CommonUtil.getString(item.getLikenum()));
        //5.回复数量
        String replyNumSt=String.format(CommonUtil.getString(R.string.reply_num),CommonUtil.getString(item.getCommentnum()));
        // The reply_num string resource is used as a format pattern, with the comment count as its
        // argument.
        holder.itemTvReplyNum.setText(replyNumSt);
        //6.删除
        String userId = SpUtils.getUserId();
        // The delete label is visible only when the stored user id equals the comment's creator
        // id. Otherwise GONE hides it so it takes no space in the row.
        if (userId.equals(CommonUtil.getString(item.getCreatebyId()))) {
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTvDelete.setVisibility(View.GONE);
        }

        //设置删除或者是评论list的点击事件
        holder.itemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; with none registered, a tap does nothing.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_DELETE, holder);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

        //点赞
        holder.itemRbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_LIKE, holder);
                }
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_layout_comment_list;
    }

    /**
     * Holds the eight row views. The fields are package-private so the binding class in this
     * package can assign them.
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
        @BindView(R.id.item_rb_like)
        RadioButton itemRbLike;
        @BindView(R.id.item_tv_like_num)
        TextView itemTvLikeNum;
        @BindView(R.id.item_tv_reply_num)
        TextView itemTvReplyNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding class from the holder's binary class name plus
            // _ViewBinding and fills the fields listed above.
            ButterKnife.bind(this, itemView);
        }
    }

}
