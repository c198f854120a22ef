/*
 * Shows replies to a question comment in a RecyclerView list. Each row has the sender's circular
 * avatar, a name line, URL-decoded text, a date and a delete button that only the reply's author
 * sees. A row with a reply id shows the sender's nickname in yellow, followed by the "回复" prefix
 * and the receiver's nickname; a row without one shows only the sender's nickname. Delete and row
 * taps go to the adapter's item-click callback with TagUtils tags; unlike
 * QuestionCommentListAdapter, there is no like control.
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
import com.example.dudao.author.bean.resultmodel.QuestionCommentDataDetailResult;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.StringUtils;

public class QuestionCommentListDetailAdapter extends SimpleRecAdapter<QuestionCommentDataDetailResult.RowsBean, QuestionCommentListDetailAdapter.ViewHolder> {

    public QuestionCommentListDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Field ids must match views in item_layout_comment_detail_list, because ButterKnife.bind
     * assigns the fields from the row view.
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

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_comment_detail_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final QuestionCommentDataDetailResult.RowsBean bean = data.get(position);

        // The avatar comes from the sender (from-) fields; the receiver contributes only its
        // nickname.
        String headerUrl = CommonUtil.getImgUrl(bean.getFromimageurl());
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon, headerUrl,
                new ILoader.Options(new GlideCircleTransform(context)));

        String fromNickName = CommonUtil.getString(bean.getFromnickname());
        String toNickName = CommonUtil.getString(bean.getTonickname());


        // An empty reply id marks a direct comment, and a non-empty one marks a reply to another
        // user. Example: sender "A", receiver "B" and a reply id present give "A" in tv_yellow,
        // then "回复B" in the default color. Both branches rewrite itemTvName, so a recycled holder
        // never keeps old styled text.
        if (StringUtils.isEmpty(CommonUtil.getString(bean.getReplyId()))) {
            holder.itemTvName.setText(fromNickName);
        } else {
            SpanUtils.with(holder.itemTvName)
                    .append(fromNickName).setForegroundColor(CommonUtil.getColor(R.color.tv_yellow))
                    .append("回复" + toNickName)
                    .create();
        }

        String content = EncodeUtils.urlDecode(CommonUtil.getString(bean.getContent()));
        holder.itemTvContent.setText(content);
        holder.itemTvDate.setText(CommonUtil.getString(bean.getCreateDate()));

        // The delete button shows only when the reply's creator id equals the stored user id; the
        // else branch hides it on recycled holders.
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

        // A tap on the rest of the row reports ITEM_CLICK through the same callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

    }
}
