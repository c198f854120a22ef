/*
 * Lists wallet help questions as expandable rows. Each bind writes the question and answer text
 * from a HelpMsgResult.RowsBean, then uses the item's select flag to show or hide the answer
 * block, bold the question and swap the arrow image. A tap on the top area is only passed on to
 * the item-click listener. The adapter itself changes the flags only in setAllHide(), which clears
 * them all.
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
import com.example.dudao.travel.model.resultModel.HelpMsgResult;
import com.example.dudao.utils.StringUtils;

public class WalletHelpAdapter extends SimpleRecAdapter<HelpMsgResult.RowsBean, WalletHelpAdapter.ViewHolder> {

    public WalletHelpAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wallet_help;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HelpMsgResult.RowsBean item = data.get(position);

        // Without a title, the question is numbered by its rank, so rank 3 and the question "How
        // to withdraw?" show as "3. How to withdraw?". With a title, the title replaces both the
        // rank and the question.
        if (StringUtils.isEmpty(item.getTitle())) {
            holder.mTvQuestion.setText(item.getRank() + ". " + item.getQuestion());
            holder.mTvContent.setText(item.getContent());
        } else {
            holder.mTvQuestion.setText(item.getTitle());
            holder.mTvContent.setText(item.getContent());
        }

        // Both branches set visibility, boldness and icon, so a recycled row never keeps the
        // expanded look of an earlier item.
        if (item.isSelect()) {
            holder.mRlHide.setVisibility(View.VISIBLE);
            holder.mTvQuestion.getPaint().setFakeBoldText(true);
            holder.mIvOff.setImageResource(R.drawable.help_open_pressed);
        } else {
            holder.mRlHide.setVisibility(View.GONE);
            holder.mTvQuestion.getPaint().setFakeBoldText(false);
            holder.mIvOff.setImageResource(R.drawable.help_open_normal);
        }

        holder.mRlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener is set.
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,item,TagUtils.ITEM_CLICK,holder);
                }
            }
        });
    }

    /**
     * Only changes the data flags. Rows already on screen keep their look until they are bound
     * again.
     */
    public void setAllHide(){
        for (HelpMsgResult.RowsBean item : data){
            item.setSelect(false);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question)
        TextView mTvQuestion;
        @BindView(R.id.rl_top)
        RelativeLayout mRlTop;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.rl_hide)
        public RelativeLayout mRlHide;
        @BindView(R.id.iv_off)
        public ImageView mIvOff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
