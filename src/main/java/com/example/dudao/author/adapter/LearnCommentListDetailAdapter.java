/*
 * Lists the replies under one article comment, each in item_layout_comment_detail_list.
 * onBindViewHolder fills a ViewHolder with the sender's round avatar, a name line that adds the
 * addressee when replyId is set, the URL-decoded text and the date. It shows a delete text only on
 * the current user's own entries. Row taps and delete taps both go to the single SimpleRecAdapter
 * callback with the same position and row, told apart by ITEM_CLICK and ITEM_DELETE.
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
import com.example.dudao.author.bean.resultmodel.ArticleCommentDataDetailResult;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.StringUtils;

public class LearnCommentListDetailAdapter extends SimpleRecAdapter<ArticleCommentDataDetailResult.RowsBean, LearnCommentListDetailAdapter.ViewHolder> {

    public LearnCommentListDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ArticleCommentDataDetailResult.RowsBean rowsBean = data.get(position);
        // The avatar and leading nickname come from the from-prefixed fields; the to-prefixed
        // nickname is shown only in the reply form below.
        String imgUrl = CommonUtil.getImgUrl(rowsBean.getFromimageurl());
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon,
                imgUrl, new ILoader.Options(new GlideCircleTransform(context)));
        String fromNickname = CommonUtil.getString(rowsBean.getFromnickname());
        String toNickname = CommonUtil.getString(rowsBean.getTonickname());
        // An empty replyId shows just the sender's nickname. Otherwise SpanUtils builds one
        // spanned text: the sender's name in tv_yellow, then 回复 and the recipient's name in the
        // default color. For example, senders A and B give "A回复B".
        if (StringUtils.isEmpty(CommonUtil.getString(rowsBean.getReplyId()))) {
            holder.itemTvName.setText(fromNickname);
        } else {
            SpanUtils.with(holder.itemTvName)
                    .append(fromNickname)
                    .setForegroundColor(CommonUtil.getColor(R.color.tv_yellow))
                    .append("回复" + toNickname)
                    .create();
        }
        String content = CommonUtil.getString(rowsBean.getContent());
        // Content is URL-decoded before display, the same as in the comment list.
        String decodedContent = EncodeUtils.urlDecode(content);
        holder.itemTvContent.setText(decodedContent);
        holder.itemTvDate.setText(CommonUtil.getString(rowsBean.getCreateDate()));
        // Delete is offered only when the stored user id matches the entry's userId. It is set to
        // GONE otherwise, so a recycled row never keeps a visible delete text.
        if (SpUtils.getUserId().equals(CommonUtil.getString(rowsBean.getUserId()))) {
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTvDelete.setVisibility(View.GONE);
        }
        // Both listeners are reattached on every bind so they carry this row's position and bean,
        // and they do nothing while no callback is registered.
        holder.itemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_DELETE, holder);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_CLICK, holder);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_comment_detail_list;
    }

    /**
     * Holder for one reply row; the fields are package-visible so the binding class in this
     * package can set them.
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
            // All five fields are bound once here, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
