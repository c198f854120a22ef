/*
 * Shows a list of replies under one comment, each row holding the replier's avatar, a name line,
 * the decoded text, a date and a delete link. The base SimpleRecAdapter inflates
 * item_layout_comment_detail_list and asks newViewHolder for a holder. onBindViewHolder then fills
 * it from data and wires two clicks that pass the position, bean, a tag and the holder to the base
 * class's item-click callback. Whether delete is shown is decided per row against the user id held
 * by SpUtils.
 */
package com.example.dudao.sociality.adapter;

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
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.CommentDataReplyDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.StringUtils;

public class CommentCommentListDetailAdapter extends SimpleRecAdapter<CommentDataReplyDetailResult.RowsBean, CommentCommentListDetailAdapter.ViewHolder>{
    public CommentCommentListDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CommentDataReplyDetailResult.RowsBean bean = data.get(position);
        String img = CommonUtil.getImgUrl(bean.getFromimageurl());
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon, img, new ILoader.Options(new GlideCircleTransform(context)));
        String fromername = CommonUtil.getString(bean.getFromnickname());
        String touname = CommonUtil.getString(bean.getTonickname());
        // An empty replyId gives just the sender's nickname. Otherwise the line reads sender, then
        // "回复" and the recipient, so fromnickname "A" and tonickname "B" give "A回复B", with the
        // color call placed right after the sender's part.
        if (StringUtils.isEmpty(CommonUtil.getString(bean.getReplyId()))) {
           String title = fromername;
            holder.itemTvName.setText(title);
        }else {
            SpanUtils.with(holder.itemTvName)
                    .append(fromername)
                    .setForegroundColor(CommonUtil.getColor(R.color.tv_yellow))
                    .append("回复"+touname)
                    .create();

        }
        // The content is URL-decoded before display, so percent-escapes in the field show as their
        // characters.
        String itemcontent = EncodeUtils.urlDecode(CommonUtil.getString(bean.getContent()));
        holder.itemTvContent.setText(itemcontent);
        holder.itemTvDate.setText(CommonUtil.getString(bean.getCreateDate()));
        // Visibility is set in both branches because holders are reused across rows; setting it
        // only on a match would leave delete visible on rows the user did not create.
        if (SpUtils.getUserId().equals(CommonUtil.getString(bean.getCreatebyId()))){
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        }else {
            holder.itemTvDelete.setVisibility(View.GONE);
        }
        // The delete listener is attached on every row, but a GONE view cannot be clicked, so only
        // the user's own rows can send the delete tag.
        holder.itemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // 30001: delete clicked
                    getRecItemClick().onItemClick(position, bean,TagUtils.ITEM_DELETE,holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // 30000: item clicked
                    getRecItemClick().onItemClick(position, bean,TagUtils.ITEM_CLICK,holder);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_comment_detail_list;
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
            ButterKnife.bind(this,itemView);

        }

    }
}
