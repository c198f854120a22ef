/*
 * Lists the voice readings of a chapter, showing the reader, date, play state or duration, and
 * listen, like and comment counts for each row. Which row is playing is kept in each bean's
 * palying flag: a row tap reports ITEM_CLICK through the item-click callback, and then
 * setPlayingState makes that row the only playing one. A like tap reports ITEM_LIKE only for rows
 * not yet liked, and setLikeSuccess records the like on the bean and redraws.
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
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.utils.CommonUtil;

public class ChapterVoiceListAdapter extends SimpleRecAdapter<MyReadsResult.RowsBean,ChapterVoiceListAdapter.ViewHolder> {


    public ChapterVoiceListAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyReadsResult.RowsBean rowsBean = data.get(position);

        //头像和名称
        String shopIcon = CommonUtil.getString(rowsBean.getUserimg());
        shopIcon = CommonUtil.getImgUrl(shopIcon);

        ILFactory.getLoader().loadNet(holder.ivHeadImg, shopIcon, new ILoader.Options(new GlideCircleTransform(context)));

        holder.tvUsername.setText(CommonUtil.getString(rowsBean.getNickname()));

        holder.tvDate.setText(CommonUtil.getString(rowsBean.getCreatedate()));
        //播放状态
        String remarks = CommonUtil.getString(rowsBean.getRemarks());

        // Empty duration text falls back to "0" before being formatted with the seconds_str
        // pattern; for example, remarks "35" is formatted as "35".
        if (Kits.Empty.check(remarks)){
            remarks= "0";
        }

        String stringStr = CommonUtil.getString(R.string.seconds_str);
        final String playTime = String.format(stringStr,remarks);

        // A playing row shows the playing label in yellow instead of the duration; colour and text
        // are set in both branches so a reused holder drops the previous row's look.
        if (rowsBean.isPalying()){
            holder.tvItemStateOrTime.setTextColor(CommonUtil.getColor(R.color.tv_yellow));
            holder.tvItemStateOrTime.setText(CommonUtil.getString(R.string.playing));
        }else {
            holder.tvItemStateOrTime.setTextColor(CommonUtil.getColor(R.color.color_9B9B9B));
            holder.tvItemStateOrTime.setText(playTime);
        }
        //收听数
        String paynum = CommonUtil.getString(rowsBean.getPalynum());
        // Counts are shown as received, with empty values replaced by "0".
        if (!Kits.Empty.check(paynum)){
            holder.tvListenNum.setText(paynum);
        }else {
            holder.tvListenNum.setText("0");
        }

        //点赞
        String likenum = CommonUtil.getString(rowsBean.getLikenum());
        if (!Kits.Empty.check(likenum)){
            holder.tvLikeNum.setText(likenum);
        }else {
            holder.tvLikeNum.setText("0");
        }

        //评论
        String commentnum = CommonUtil.getString(rowsBean.getCommentnum());
        if (!Kits.Empty.check(commentnum)){
            holder.tvCommentNum.setText(commentnum);
        }else {
            holder.tvCommentNum.setText("0");
        }


        //islike:0否1是
        final String isLike = CommonUtil.getString(rowsBean.getIslike());

        if ("1".equals(isLike)){
            holder.ivLikeIcon.setImageResource(R.drawable.yidianzanlangdu);
        }else {
            holder.ivLikeIcon.setImageResource(R.drawable.weidianzanlangdu);
        }


        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (getRecItemClick()!= null){
                   getRecItemClick().onItemClick(position,rowsBean, TagUtils.ITEM_CLICK,holder);
                   setPlayingState(position);
               }
            }
        });

        holder.ivLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a row already liked at bind time are ignored here, although the icon
                // stays enabled.
                if (getRecItemClick()!= null&&!"1".equals(isLike)){
                    getRecItemClick().onItemClick(position,rowsBean, TagUtils.ITEM_LIKE,holder);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_head_img)
        ImageView ivHeadImg;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_play_icon)
        ImageView ivPlayIcon;
        @BindView(R.id.tv_item_state_or_time)
        public
        TextView tvItemStateOrTime;
        @BindView(R.id.iv_listen_num_icon)
        ImageView ivListenNumIcon;
        @BindView(R.id.tv_listen_num)
        TextView tvListenNum;
        @BindView(R.id.iv_like_icon)
        ImageView ivLikeIcon;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_comment_icon)
        ImageView ivCommentIcon;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_chapter_voice;
    }

    /**
     * Clears palying on every bean, sets it on the bean at position and redraws all rows, so at
     * most one row shows as playing; e.g. tapping row 2 while row 0 plays leaves only row 2
     * playing. position must be a valid index.
     */
    public void setPlayingState(int position){

        for (MyReadsResult.RowsBean rowsBean:data) {
            rowsBean.setPalying(false);
        }

        data.get(position).setPalying(true);
        notifyDataSetChanged();

    }

    /**
     * Marks the bean liked and raises likenum by one, "4" becoming "5" and an empty count becoming
     * "1", then redraws every row so both the icon and the captured isLike refresh.
     */
    public void setLikeSuccess(int position){
        MyReadsResult.RowsBean item = data.get(position);
        item.setIslike("1");
        //点赞数量加1
        String likenum = CommonUtil.getString(item.getLikenum());
        if (Kits.Empty.check(likenum)){
            item.setLikenum("1");
        }else {

            int likeNum = Integer.parseInt(likenum);
            likeNum+=1;

            item.setLikenum(likeNum+"");
        }

        notifyDataSetChanged();
    }
}
