/*
 * Displays question comments in a RecyclerView list. Each row shows the author's circular avatar,
 * nickname, URL-decoded text, date, like state and count, and a formatted reply count. Taps on
 * delete, the row and the like button go to the adapter's item-click callback, tagged with a
 * TagUtils constant. getLayoutId and newViewHolder supply the row layout and holder to
 * SimpleRecAdapter, whose data list and context onBindViewHolder reads. The adapter changes no
 * data itself: callers tell the actions apart by tag and update the list.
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
import com.example.dudao.author.bean.resultmodel.QuestionCommentResult;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;

public class QuestionCommentListAdapter extends SimpleRecAdapter<QuestionCommentResult.RowsBean, QuestionCommentListAdapter.ViewHolder> {

    public QuestionCommentListAdapter(Context context) {
        super(context);
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the row view, so
     * every id must exist in item_layout_comment_list.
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

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_comment_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // data and context come from SimpleRecAdapter; position must index into data.
        final QuestionCommentResult.RowsBean bean = data.get(position);

        String headerUrl = CommonUtil.getImgUrl(bean.getImageurl());
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon, headerUrl,
                new ILoader.Options(new GlideCircleTransform(context)));
        holder.itemTvName.setText(CommonUtil.getString(bean.getNickname()));
        String content = EncodeUtils.urlDecode(CommonUtil.getString(bean.getContent()));
        holder.itemTvContent.setText(content);
        holder.itemTvDate.setText(CommonUtil.getString(bean.getCreatedate()));
        // Only islike "1" gives a checked, disabled button, so a liked comment cannot be liked
        // again; any other value gives unchecked and enabled. Both branches set both properties
        // because holders are recycled and would otherwise keep the previous row's state.
        if ("1".equals(CommonUtil.getString(bean.getIslike()))){ // 已经点过赞了
            holder.itemRbLike.setChecked(true);
            holder.itemRbLike.setEnabled(false);
        }else {
            holder.itemRbLike.setChecked(false);
            holder.itemRbLike.setEnabled(true);
        }
        holder.itemTvLikeNum.setText(CommonUtil.getString(bean.getLikenum()));
        // reply_num is a format string whose placeholder receives the comment count as text, so a
        // count of "3" is inserted as 3.
        String replyNum = String.format(CommonUtil.getString(R.string.reply_num),CommonUtil.getString(bean.getCommentnum()));
        holder.itemTvReplyNum.setText(replyNum);
        // The delete button shows only when the comment's creator id equals the stored user id;
        // the else branch hides it again on a recycled holder.
        if (SpUtils.getUserId().equals(CommonUtil.getString(bean.getCreatebyId()))) {
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTvDelete.setVisibility(View.GONE);
        }

        // 删除问题评论功能
        holder.itemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });

        // A tap anywhere else on the row reports ITEM_CLICK.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

        // 问题评论点赞功能
        holder.itemRbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_LIKE, holder);
                }
            }
        });

    }
}
