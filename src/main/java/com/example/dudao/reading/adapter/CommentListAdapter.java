/*
 * Shows a list of comments, each row with an avatar, author name, decoded text, date, like state
 * and counts. Binding reads one RowsBean, fills the row, and sends three taps (delete, the whole
 * row, and like) to the adapter's item-click callback, each with its own tag so one handler can
 * tell them apart. The delete label appears only on comments whose creator id matches the stored
 * user id, and an already-liked comment shows its like button checked and disabled.
 */
package com.example.dudao.reading.adapter;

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
import cn.droidlover.xdroidmvp.kit.Kits;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;

public class CommentListAdapter extends SimpleRecAdapter<CommentDataResult.RowsBean, CommentListAdapter.ViewHolder> {
    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentDataResult.RowsBean bean = data.get(position);
        // The comment's own image URL is preferred; the user image is used when the first one is
        // empty.
        String headImgUrl = CommonUtil.getImgUrl(CommonUtil.getString(bean.getImageurl()));
        String userImgUrl = CommonUtil.getImgUrl(CommonUtil.getString(bean.getUserimg()));
        if (Kits.Empty.check(headImgUrl)) {
            headImgUrl = userImgUrl;
        }
        // The circle transform draws the avatar as a circle.
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon, headImgUrl, new ILoader.Options(new GlideCircleTransform(context)));
        holder.itemTvName.setText(CommonUtil.getString(bean.getNickname()));
        String content = EncodeUtils.urlDecode(CommonUtil.getString(bean.getContent()));
        holder.itemTvContent.setText(content);
        holder.itemTvDate.setText(CommonUtil.getString(bean.getCreatedate()));
        // Islike equal to "1" means liked: the button is checked and disabled so it cannot be
        // tapped again. Any other value, including empty, leaves it unchecked and tappable. Both
        // branches set both flags because a recycled holder keeps the previous row's state.
        if ("1".equals(CommonUtil.getString(bean.getIslike()))) {
            holder.itemRbLike.setChecked(true);
            holder.itemRbLike.setEnabled(false);
        } else {
            holder.itemRbLike.setChecked(false);
            holder.itemRbLike.setEnabled(true);
        }
        holder.itemTvLikeNum.setText(CommonUtil.getString(bean.getLikenum()));
        // reply_num is used as a format pattern, with the comment count text as its argument.
        String reply = String.format(CommonUtil.getString(R.string.reply_num), CommonUtil.getString(bean.getCommentnum()));
        holder.itemTvReplyNum.setText(reply);
        // userId is the receiver of equals, so it must be non-null. The label is hidden for other
        // users' comments so that a recycled row does not keep it visible.
        String userId = SpUtils.getUserId();
        if (userId.equals(CommonUtil.getString(bean.getCreatebyId()))) {
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTvDelete.setVisibility(View.GONE);
        }
        holder.itemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_DELETE, holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
        // A disabled view gets no clicks, so this fires only while the comment is not yet liked.
        holder.itemRbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_LIKE, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_comment_list;
    }

    /**
     * It is static and uses no adapter state, and binds its views with ButterKnife directly.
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
            ButterKnife.bind(this, itemView);
        }
    }

}
