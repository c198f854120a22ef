/*
 * Shows a step ranking in a RecyclerView. Each row loads the user's avatar through Universal Image
 * Loader and shows rank, nickname, total paces and a friend marker. Two taps are wired to the
 * inherited item-click callback: the avatar reports TagUtils.ITEM_CLICK and the add area reports
 * 30001. Both pass the position, user row and holder, so the listener tells them apart by that
 * tag.
 */
package com.example.dudao.travel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.travel.model.resultModel.RankingResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PacesRankingAdapter extends SimpleRecAdapter<RankingResult.RowsBean.UsersBean, PacesRankingAdapter.ViewHolder> {

    public PacesRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RankingResult.RowsBean.UsersBean item = data.get(position);

        ImageLoader.getInstance().displayImage(CommonUtil.getImgUrl(item.getImageurl()), holder.mIvPicture);

        // Ranks 1 to 3 show a medal background with no text; any other rank shows as text after a
        // space, e.g. rank 7 becomes " 7".
        if (1 == item.getUserrank()) {
            holder.mTvRankNum.setBackgroundResource(R.drawable.sx_diyi);
            holder.mTvRankNum.setText("");
        } else if (2 == item.getUserrank()) {
            holder.mTvRankNum.setBackgroundResource(R.drawable.sx_dier);
            holder.mTvRankNum.setText("");
        } else if (3 == item.getUserrank()) {
            holder.mTvRankNum.setBackgroundResource(R.drawable.sx_disan);
            holder.mTvRankNum.setText("");
        } else {
            holder.mTvRankNum.setText(" " + item.getUserrank());
        }

        String isfriend = item.getIsfriend();
        // Only the string "1" shows the friend marker; null or any other value hides it.
        if ("1".equals(isfriend)) {
            holder.mIvFriend.setVisibility(View.VISIBLE);
        } else {
            holder.mIvFriend.setVisibility(View.GONE);
        }

        holder.mTvNickname.setText(item.getNickname());
        // Prefixing an empty string converts the paces value to text for setText.
        holder.mTvTotalPaces.setText("" + item.getUserpaces());

        holder.mIvPicture.setOnClickListener(new View.OnClickListener() {//点击头像
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
            }
        });

        //添加好友
        holder.mRlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 30001, holder);
            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_paces_ranking;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank_num)
        TextView mTvRankNum;
        @BindView(R.id.iv_picture)
        CircleImageView mIvPicture;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.tv_total_paces)
        TextView mTvTotalPaces;
        @BindView(R.id.iv_friend)
        ImageView mIvFriend;
        @BindView(R.id.rl_add)
        RelativeLayout mRlAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the six annotated views before onBindViewHolder reads them.
            KnifeKit.bind(this, itemView);
        }
    }
}
