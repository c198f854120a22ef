/*
 * Shows the reading notes of a chapter, each either a voice reading or a text note, with author
 * avatar, nickname, like count and comment count. onBindViewHolder picks the row layout from the
 * bean's type, fills the views from its ResultBean, and routes like-icon and row taps to the
 * item-click callback with TagUtils.ITEM_LIKE or ITEM_CLICK. setLikePosition marks one row's bean
 * liked, adds one to its count and redraws only that row.
 */
package com.example.dudao.reading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;

public class ChapterReadingNotesAdapter extends SimpleRecAdapter<ReadingAndNotesResult.RowsBean,ChapterReadingNotesAdapter.ViewHolder> {



    public ChapterReadingNotesAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // rowsBean and position are captured by the click listeners below and passed back through
        // onItemClick together with the holder.
        final ReadingAndNotesResult.RowsBean rowsBean = data.get(position);

        final ReadingAndNotesResult.RowsBean.ResultBean result = rowsBean.getResult();


        //1.先设置类型
        //2.设置头像及昵称
        //3.最后设置是否点赞

        if ("1".equals(CommonUtil.getString(rowsBean.getType()))){
            holder.setVoiceTypeNote();
            holder.tvNotesType.setText(CommonUtil.getString(R.string.reading_aloud));
        }else {
            holder.setTextTypeNote();
            holder.tvNotesType.setText(CommonUtil.getString(R.string.notes));

            String noteContent = CommonUtil.getString(result.getNotecontent());
            //对笔记内容解码
            noteContent = EncodeUtils.urlDecode(noteContent);
            holder.tvNotesContent.setText(noteContent);
        }

        //设置头像及昵称

        String userimg = result.getUserimg();
        userimg = CommonUtil.getString(userimg);
        userimg = CommonUtil.getImgUrl(userimg);

        ILFactory.getLoader().loadNet(holder.ivHeadImg, userimg, new ILoader.Options(new GlideCircleTransform(context)));


        holder.tvShopName.setText(CommonUtil.getString(result.getNickname()));

        //设置点赞数
        String likenum = CommonUtil.getString(result.getLikenum());
        // Empty counts display as "0"; any other value is shown as received, without parsing.
        if (Kits.Empty.check(likenum)){
            holder.tvLikeNum.setText("0");
        }else {
            holder.tvLikeNum.setText(likenum);
        }

        //评论数
        String commentnum = CommonUtil.getString(result.getCommentnum());
        if (Kits.Empty.check(commentnum)){
            holder.tvCommentNum.setText("0");
        }else {
            holder.tvCommentNum.setText(commentnum);
        }


        //是否点赞:0否1是
        if ("1".equals(CommonUtil.getString(result.getIslike()))){
            holder.ivLikeIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.yidianzanlangdu));
            holder.ivLikeIcon.setEnabled(false);
        }else {
            holder.ivLikeIcon.setEnabled(true);
            holder.ivLikeIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.zanzhanshi));
        }


        //设置点赞事件
        holder.ivLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick()!= null){
                    getRecItemClick().onItemClick(position,rowsBean, TagUtils.ITEM_LIKE,holder);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick()!= null){
                    getRecItemClick().onItemClick(position,rowsBean, TagUtils.ITEM_CLICK,holder);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_head_img)
        ImageView ivHeadImg;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_notes_type)
        TextView tvNotesType;
        @BindView(R.id.tv_notes_content)
        TextView tvNotesContent;
        @BindView(R.id.iv_like_icon)
        ImageView ivLikeIcon;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.cl_play_player)
        ConstraintLayout clPlayPlayer;
        @BindView(R.id.tv_voive_length)
        TextView tvVoiveLength;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }

        public void setTextTypeNote(){
            tvNotesContent.setVisibility(View.VISIBLE);
            clPlayPlayer.setVisibility(View.GONE);
            tvVoiveLength.setVisibility(View.GONE);
        }

        public void setVoiceTypeNote(){
            tvNotesContent.setVisibility(View.GONE);
            clPlayPlayer.setVisibility(View.VISIBLE);
            tvVoiveLength.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_chapter_notes;
    }

    /**
     * data.get throws for an index outside the list, and the call ends without change when
     * Kits.Empty.check reports the bean or its result empty. Otherwise islike becomes "1" and
     * likenum goes up by one: "12" becomes "13", while an empty or non-numeric count becomes "1".
     * Only this row is redrawn, which also disables its like icon.
     */
    public void setLikePosition(int position){
        //将当前点击的点赞进行更改
        ReadingAndNotesResult.RowsBean rowsBean = data.get(position);

        if (Kits.Empty.check(rowsBean)){
            return;
        }

        ReadingAndNotesResult.RowsBean.ResultBean resultBean = rowsBean.getResult();

        if (Kits.Empty.check(resultBean)){
            return;
        }

        resultBean.setIslike("1");

        //点赞数加1
        String likeNum = CommonUtil.getString(resultBean.getLikenum());
        if (Kits.Empty.check(likeNum)){
            resultBean.setLikenum("1");
        }else {
            try {
                int likeNumInt = Integer.parseInt(likeNum);
                resultBean.setLikenum((++likeNumInt)+"");
            }catch (Exception e){
                resultBean.setLikenum("1");
            }
        }

        notifyItemChanged(position);
    }
}
