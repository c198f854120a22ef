/*
 * Renders a list of article comments, each in item_layout_comment_list, showing avatar, name,
 * decoded text, date, like state, like count and reply count. SimpleRecAdapter supplies the data
 * list, the context and the click callback. onBindViewHolder fills each ViewHolder and attaches
 * three listeners. All three call that one callback with the same position and row but different
 * tags: ITEM_DELETE for the delete text, ITEM_CLICK for the row and ITEM_LIKE for the like button.
 * Which action to take is left to the callback's handler.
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
import com.example.dudao.author.bean.resultmodel.ArticleCommentResult;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;

public class LearnCommentListAdapter extends SimpleRecAdapter<ArticleCommentResult.RowsBean, LearnCommentListAdapter.ViewHolder> {

    public LearnCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ArticleCommentResult.RowsBean rowsBean = data.get(position);
        // The avatar URL goes through getImgUrl and is loaded with GlideCircleTransform in the
        // options, so it is drawn cropped to a circle.
        String imgUrl = CommonUtil.getImgUrl(rowsBean.getImageurl());
        ILFactory.getLoader().loadNet(holder.itemIvHeadIcon,
                imgUrl, new ILoader.Options(new GlideCircleTransform(context)));
        holder.itemTvName.setText(CommonUtil.getString(rowsBean.getNickname()));
        String content = CommonUtil.getString(rowsBean.getContent());
        // Content passes through urlDecode before display; for example, "a%20b" would show as "a
        // b".
        String decodedContent = EncodeUtils.urlDecode(content);
        holder.itemTvContent.setText(decodedContent);
        holder.itemTvDate.setText(CommonUtil.getString(rowsBean.getCreatedate()));
        // An islike of "1" shows the button checked and disabled, so an already liked comment
        // can't be liked again from this row. Any other value, empty included, leaves it unchecked
        // and enabled. Both branches set both properties, so recycled holders are reset.
        if ("1".equals(CommonUtil.getString(rowsBean.getIslike()))) {
            holder.itemRbLike.setChecked(true);
            holder.itemRbLike.setEnabled(false);
        } else {
            holder.itemRbLike.setChecked(false);
            holder.itemRbLike.setEnabled(true);
        }
        holder.itemTvLikeNum.setText(CommonUtil.getString(rowsBean.getLikenum()));
        // reply_num is used as a format string with the comment count as its one argument.
        String replyNum = String.format(CommonUtil.getString(R.string.reply_num), CommonUtil.getString(rowsBean.getCommentnum()));
        holder.itemTvReplyNum.setText(replyNum);
        // The delete text shows only when the stored user id equals the comment's createdbyId. The
        // listener is still attached when hidden, but a GONE view receives no taps.
        if (SpUtils.getUserId().equals(CommonUtil.getString(rowsBean.getCreatedbyId()))) {
            holder.itemTvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTvDelete.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so they capture this row's position and bean rather
        // than those of an earlier item.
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
        // A disabled button does not deliver clicks, so ITEM_LIKE only arrives from rows not
        // already liked.
        holder.itemRbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, rowsBean, TagUtils.ITEM_LIKE, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_comment_list;
    }

    /**
     * Holder fields are package-visible so the binding class in this package can assign them.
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
            // ButterKnife.bind assigns every @BindView field once per holder, so a missing view
            // fails when the holder is created, not at bind time.
            ButterKnife.bind(this, view);
        }
    }

}
