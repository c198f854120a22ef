/*
 * Row adapter for a list of step commits whose items are plain Objects. It gives the
 * SimpleRecAdapter base the item_step_commit layout and a holder that exposes a picture, a
 * description and two counters.
 */
package com.example.dudao.travel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;

public class StepCommitAdapter extends SimpleRecAdapter<Object, StepCommitAdapter.ViewHolder> {

    public StepCommitAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_step_commit;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * The holder binds its four views in its constructor through KnifeKit, so every holder made by
     * newViewHolder() already has them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_describe)
        TextView mTvDescribe;
        @BindView(R.id.tv_commit_num)
        TextView mTvCommitNum;
        @BindView(R.id.tv_commit_times)
        TextView mTvCommitTimes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
