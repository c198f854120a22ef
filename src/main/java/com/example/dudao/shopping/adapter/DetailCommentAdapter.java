/*
 * Shows the comments on a product. Each row gets a round avatar, name, date, URL-decoded text,
 * like state and count, and a nested three-column grid of comment pictures. The signed-in user's
 * own comment also gets a delete label. Taps on an unliked icon and on delete go to the item
 * callback with tag 30000 or ITEM_DELETE, and a tap on a picture opens ImagePagerActivity at that
 * index. removeElement drops a row and refreshes the list.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.ImagePagerActivity;
import com.example.dudao.shopping.model.resultModel.GoodsCommentResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.widget.RecyclerViewForScrollView;

import java.util.ArrayList;

/**
 * Description : 评论适配器
 */
public class DetailCommentAdapter extends SimpleRecAdapter<GoodsCommentResult.RowsBean, DetailCommentAdapter.ViewHolder> {

    /**
     * The getIslike value that means the comment is not yet liked; only then is the like icon
     * clickable.
     */
    private String isLikeTag = "0";

    public DetailCommentAdapter(Context cxt) {
        super(cxt);
    }

    /**
     * Ignores null data and positions at or past the end. After notifyItemRemoved, a full
     * notifyDataSetChanged follows when rows remain. The rows below then rebind, and their
     * listeners capture the new positions instead of the indexes from before the removal.
     */
    @Override
    public void removeElement(int pos) {
        if (data != null) {
            if (data.size() > pos) {
                data.remove(pos);
                notifyItemRemoved(pos);
                if (data.size() > 0) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView, context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsCommentResult.RowsBean model = data.get(position);
        /*头像*/
        String imgUrl = CommonUtil.getImgUrl(model.getUserimg());
        ILFactory.getLoader().loadNet(holder.itemCommentIvAvatar, imgUrl, new ILoader.Options(new GlideCircleTransform(context)));

        holder.itemCommentTvUsername.setText(StringUtils.null2Length0(model.getNickname())); /*姓名*/
        holder.itemCommentTvDate.setText(StringUtils.null2Length0(model.getCreatedate()));  /*时间*/
        String content = EncodeUtils.urlDecode(StringUtils.null2Length0(model.getContent()));/*解码中文*/
        holder.itemCommentTvContent.setText(content);/*内容*/

        /*点赞*/
        String islike = model.getIslike();
        // Any islike value other than "0", null included, counts as liked. Such a row shows
        // like_press and is set unclickable.
        if (isLikeTag.equals(islike)) {
            holder.itemCommentIvLikeIcon.setClickable(true);
            holder.itemCommentIvLikeIcon.setImageResource(R.drawable.like_normal);
            holder.itemCommentIvLikeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getRecItemClick() != null) {
                        // The like tap is reported with the raw tag 30000 rather than a TagUtils
                        // constant.
                        getRecItemClick().onItemClick(position, model, 30000, holder);
                    }
                }
            });
        } else {
            holder.itemCommentIvLikeIcon.setClickable(false);
            holder.itemCommentIvLikeIcon.setImageResource(R.drawable.like_press);
        }
        holder.itemCommentTvLikeNum.setText(CommonUtil.getString(model.getLikenum()));/*点赞数量*/

        /*图片*/
        String[] imgUrlArray = StringUtils.getImgUrlArray(model.getImgurl());
        // A new picture adapter and a new GridLayoutManager are attached on every bind, so
        // pictures from a previous comment never carry over to a recycled holder.
        ItemDetailCommentPicAdapter detailCommentPic = holder.initRecycle(context);
        holder.setPicData(detailCommentPic, imgUrlArray);

        /*删除*/
        String userId = model.getUserId();
        // Delete shows only when the comment's userId is non-empty and equals the stored user id.
        // Otherwise the label is hidden and its listener removed, so a recycled row cannot report
        // a delete.
        if (!StringUtils.isEmpty(userId) && userId.equals(SpUtils.getUserId())) {
            holder.itemCommentTvDelete.setVisibility(View.VISIBLE);
            holder.itemCommentTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, model, TagUtils.ITEM_DELETE, holder);
                    }
                }
            });
        } else {
            holder.itemCommentTvDelete.setVisibility(View.GONE);
            holder.itemCommentTvDelete.setOnClickListener(null);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_comment;
    }


    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_iv_avatar)
        ImageView itemCommentIvAvatar;
        @BindView(R.id.item_comment_tv_username)
        TextView itemCommentTvUsername;
        @BindView(R.id.item_comment_tv_date)
        TextView itemCommentTvDate;
        @BindView(R.id.item_comment_iv_like_icon)
        ImageView itemCommentIvLikeIcon;
        @BindView(R.id.item_comment_tv_like_num)
        TextView itemCommentTvLikeNum;
        @BindView(R.id.item_comment_tv_content)
        TextView itemCommentTvContent;
        @BindView(R.id.item_comment_tv_delete)
        TextView itemCommentTvDelete;
        @BindView(R.id.item_comment_rcy_pic)
        RecyclerViewForScrollView itemCommentRcyPic;

        private final Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * 初始化
         *
         * @param context
         * @return
         */
        public ItemDetailCommentPicAdapter initRecycle(Context context) {
            // Three columns: for example, five pictures fill one row of three and a second row of
            // two.
            itemCommentRcyPic.setLayoutManager(new GridLayoutManager(context, 3));
            ItemDetailCommentPicAdapter adapter = new ItemDetailCommentPicAdapter(context);
            itemCommentRcyPic.setAdapter(adapter);
            return adapter;
        }

        /**
         * 赋值
         *
         * @param adapter
         * @param imgUrlArray
         */
        public void setPicData(ItemDetailCommentPicAdapter adapter, String[] imgUrlArray) {
            final ArrayList<String> urlList = new ArrayList<>();
            for (int i = 0; i < imgUrlArray.length; i++) {
                String imgurl = imgUrlArray[i];
                // Each entry split from the comment's image field is treated as a path and
                // prefixed with the fixed server base. An empty array leaves the adapter with no
                // data and no click callback.
                String url = "https://books.example:9090/bookscity" + imgurl;
                urlList.add(url);
            }

            if (urlList.size() > 0) {
                adapter.setData(urlList);
                adapter.setRecItemClick(new RecyclerItemCallback<String, ItemDetailCommentPicAdapter.ViewHolder>() {

                    @Override
                    public void onItemClick(int position, String model, int tag, ItemDetailCommentPicAdapter.ViewHolder holder) {
                        if (TagUtils.ITEM_CLICK == tag) {
                            // The pager starts only when isFastClick returns true.
                            if (CommonUtil.isFastClick()) {
                                // toArray is given an array of length position, which is always
                                // smaller than the list. It therefore returns a new array holding
                                // every URL. For example, with 4 pictures and index 2 tapped, a
                                // String[4] comes back and image_index 2 selects the tapped one.
                                String[] urlAttay = urlList.toArray(new String[position]);
                                //放大看图片
                                Intent bigImage = new Intent(context, ImagePagerActivity.class);
                                bigImage.putExtra("image_urls", urlAttay);
                                bigImage.putExtra("image_index", position);
                                context.startActivity(bigImage);
                            }
                        }
                    }
                });
            }
        }
    }
}
