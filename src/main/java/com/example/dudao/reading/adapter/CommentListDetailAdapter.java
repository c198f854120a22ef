/*
 * Fills comment-detail rows of a RecyclerView from CommentDataDetailResult.RowsBean items held in
 * the inherited data list, using the item_layout_comment_detail_list layout. The base adapter
 * inflates the layout and passes each row view to newViewHolder, whose ViewHolder binds its five
 * views. onBindViewHolder then writes avatar, name line, decoded content, date and the delete
 * button's visibility. Taps are passed on through the inherited item-click callback, tagged
 * ITEM_CLICK for the row or ITEM_DELETE for the delete button.
 */
package com.example.dudao.reading.adapter;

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
import cn.droidlover.xdroidmvp.kit.Kits;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.StringUtils;

public class CommentListDetailAdapter extends SimpleRecAdapter<CommentDataDetailResult.RowsBean, CommentListDetailAdapter.ViewHolder> {
    public CommentListDetailAdapter(Context ctx) {
        super(ctx);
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
        final CommentDataDetailResult.RowsBean bean = data.get(position);
        // Both candidate URLs are wrapped in CommonUtil.getString before getImgUrl, so null fields
        // from the bean are normalised first.
        String imgurl = CommonUtil.getImgUrl(CommonUtil.getString(bean.getFromimageurl()));
        String fromuserimg = CommonUtil.getImgUrl(CommonUtil.getString(bean.getFromuserimg()));
        // Fallback: if the processed fromimageurl is empty, the avatar comes from fromuserimg
        // instead. For example, an empty first value with fromuserimg "a.png" loads
        // getImgUrl("a.png").
        if (Kits.Empty.check(imgurl)) {
            imgurl = fromuserimg;
        }
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon,
                imgurl, new ILoader.Options(new GlideCircleTransform(context)));
        String fromNickNmae = CommonUtil.getString(bean.getFromnickname());
        String toNickname = CommonUtil.getString(bean.getTonickname());
        String replyId = CommonUtil.getString(bean.getReplyId());
        // No reply id means a top-level comment, which shows only the sender's nickname. Otherwise
        // the name line is built as styled text from the sender's nickname, the tv_yellow color,
        // and "回复" followed by the recipient's nickname.
        if (StringUtils.isEmpty(replyId)) {
            holder.itemTvName.setText(fromNickNmae);
        } else {
            SpanUtils.with(holder.itemTvName)
                    .append(fromNickNmae)
                    .setForegroundColor(CommonUtil.getColor(R.color.tv_yellow))
                    .append("回复" + toNickname)
                    .create();
        }
        String content = CommonUtil.getString(bean.getContent());
        // Content is URL-decoded before display, so percent-escapes in the stored text appear as
        // the characters they encode.
        content = EncodeUtils.urlDecode(content);
        holder.itemTvContent.setText(content);
        holder.itemTvDate.setText(CommonUtil.getString(bean.getCreatedate()));
        // The delete button is shown only when the logged-in user id equals the comment's creator
        // id. Both branches set visibility because recycled holders keep whatever the previous row
        // left.
        if (SpUtils.getUserId().equals(CommonUtil.getString(bean.getCreatebyId()))) {
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTvDelete.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so a recycled holder reports this row's position
        // and bean, captured when it was bound. With no item-click callback set, taps do nothing.
        holder.itemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });
        // The same callback handles row taps. Only the tag differs from the delete handler,
        // letting the receiver tell the two actions apart.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens once per holder, so the fields are set before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
