/*
 * Fills a RecyclerView of comments on a community post: avatar, name, URL-decoded text, date, like
 * state and count, and reply count. A delete control appears only on the user's own comments.
 * Delete, row and like taps are not acted on here; they go to the SimpleRecAdapter item-click
 * listener with a TagUtils tag, the position, item and holder.
 */
package com.example.dudao.sociality.adapter;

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
import com.example.dudao.global.TagUtils;
import com.example.dudao.sociality.bean.resultmodel.CommuntiyDtCommentsResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;

//评论
public class CommuntiyDtCommentListAdapter extends SimpleRecAdapter<CommuntiyDtCommentsResult.RowsBean,CommuntiyDtCommentListAdapter.ViewHolder> {
    public CommuntiyDtCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every visibility and checked state below is set on both branches, so a recycled row
        // never keeps the previous comment's state.
        CommuntiyDtCommentsResult.RowsBean item = data.get(position);
        String url=CommonUtil.getImgUrl(item.getImageurl());
        //头像
        ILFactory.getLoader()
                .loadNet(holder.itemIvHeadIcon,
                        url, new ILoader.Options(new GlideCircleTransform(context)));
        holder.itemTvName.setText(CommonUtil.getString(item.getNickname()));

        //评论内容
        String msgContent=EncodeUtils.urlDecode(CommonUtil.getString(item.getContent()));
        // Comment text is stored URL-encoded and is decoded before display.
        holder.itemTvContent.setText(msgContent);
        //评论时间
        String createDate=item.getCreatedate();
        holder.itemTvDate.setText(CommonUtil.getString(createDate));
        //是否点过赞
        if("1".equals(CommonUtil.getString(item.getIslike()))){
            // A disabled button receives no clicks, so an already liked comment cannot send
            // ITEM_LIKE again until a rebind shows it as not liked.
            holder.itemRbLike.setChecked(true);
            holder.itemRbLike.setEnabled(false);
        }else{
            holder.itemRbLike.setChecked(false);
            holder.itemRbLike.setEnabled(true);
        }
        //点赞人数
        holder.itemTvLikeNum.setText(CommonUtil.getString(item.getLikenum()));
        //回复人数
        if(CommonUtil.getString(item.getCommentnum()).equals("0")){
            // A reply count of "0" hides the label. Any other count is inserted into the reply_num
            // format string; for example "3" fills its placeholder with 3.
            holder.itemTvReplyNum.setVisibility(View.GONE);
        }else{
            String replyStr = String.format(CommonUtil.getString(R.string.reply_num),CommonUtil.getString(item.getCommentnum()));
            holder.itemTvReplyNum.setText(replyStr);
            holder.itemTvReplyNum.setVisibility(View.VISIBLE);
        }
        //删除按钮
        if(SpUtils.getUserId().equals(CommonUtil.getString(item.getCreatebyId()))){//如果是自己本人则显示
            // The stored user id is the receiver of equals here, and the creator id goes through
            // getString.
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        }else{//否则不显示删除按钮
            holder.itemTvDelete.setVisibility(View.GONE);
        }

        /**删除按钮*/
        holder.itemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener passes the position captured at bind time; when no item-click
                // listener is set, the tap does nothing.
                if(getRecItemClick()!=null)getRecItemClick().onItemClick(position,item,TagUtils.ITEM_DELETE,holder);
            }
        });
        /**Item点击事件*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null)getRecItemClick().onItemClick(position,item,TagUtils.ITEM_CLICK,holder);
            }
        });
        /**点赞按钮点击事件*/
        holder.itemRbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null)getRecItemClick().onItemClick(position,item,TagUtils.ITEM_LIKE,holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all eight ids bound by ViewHolder.
        return R.layout.item_layout_comment_list;
    }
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
            // Fills the @BindView fields through ButterKnife directly.
            ButterKnife.bind(this,itemView);
        }
    }
}
