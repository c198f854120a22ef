/*
 * RecyclerView adapter that shows one exchange entry per ExchangeResult.RowsBean using the
 * author_exchange_item layout. Each bind loads a circular avatar and, when present, a picture,
 * then fills the title, author name, content, time and the two count labels. Two listeners report
 * clicks to the shared item-click listener. A click on the whole row carries TagUtils.ITEM_CLICK,
 * and a click on the picture carries TagUtils.EVENT_AUTHOR_CHECK_IMAGE, so the receiver can tell
 * them apart by tag.
 */
package com.example.dudao.author.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.ExchangeResult;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;

public class AuthorExchangeAdapter extends SimpleRecAdapter<ExchangeResult.RowsBean,AuthorExchangeAdapter.ViewHolder> {


    public AuthorExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ExchangeResult.RowsBean bean = data.get(position);
        // img is reused for both image paths. The empty initial value is replaced at once by the
        // avatar path.
        String img = "";
        img = CommonUtil.getString(bean.getImageurl());
        // The avatar is always requested and cropped to a circle with GlideCircleTransform,
        // whatever the value of getImageurl.
        ILFactory.getLoader().loadNet(holder.authorImg, CommonUtil.getImgUrl(img),new ILoader.Options(new GlideCircleTransform(context)));
        // isEmpty is called on getImgurl directly, so that value must not be null here. An empty
        // string hides the picture, and any other value shows it.
        if(bean.getImgurl().isEmpty()){
            holder.imgExchange.setVisibility(View.GONE);
        }else {
            img = CommonUtil.getString(bean.getImgurl());
            ILFactory.getLoader().loadNet(holder.imgExchange, CommonUtil.getImgUrl(img),null);
            // VISIBLE is restored explicitly because a recycled holder may have been hidden by an
            // earlier entry.
            holder.imgExchange.setVisibility(View.VISIBLE);
        }
        holder.tvExchangeTitleItem.setText(bean.getTitle());
        holder.authorName.setText(bean.getNickname());
        holder.tvExchangeContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreatedate());
        holder.tvCommentNum.setText(bean.getCommentnum());
        holder.tvAttentionNum.setText(bean.getSeenum());

        // Listeners are reattached on every bind, capturing this bind's bean and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
        // The picture listener is set even when the picture is GONE. A GONE view receives no
        // touches, so only shown pictures report EVENT_AUTHOR_CHECK_IMAGE.
        holder.imgExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, TagUtils.EVENT_AUTHOR_CHECK_IMAGE, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.author_exchange_item;
    }

    /**
     * Static nested holder, unlike AuthorAdapter's inner one, so it holds no reference to the
     * adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lay_exchange)
        LinearLayout layExchange;
        @BindView(R.id.tv_exchange_title_item)
        TextView tvExchangeTitleItem;
        @BindView(R.id.author_img)
        ImageView authorImg;
        @BindView(R.id.author_name)
        TextView authorName;
        @BindView(R.id.img_exchange)
        ImageView imgExchange;
        @BindView(R.id.tv_exchange_content)
        TextView tvExchangeContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_attention_num)
        TextView tvAttentionNum;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
