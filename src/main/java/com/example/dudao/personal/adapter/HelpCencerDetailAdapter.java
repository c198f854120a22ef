/*
 * An expandable help-centre list: each row shows a question, numbered by its rank, and an answer
 * panel that is visible only while the bean's select flag is set. A tap on the top area only
 * forwards the position, item, ITEM_CLICK tag and holder to the registered item-click listener;
 * the adapter never changes select itself. Expanding or collapsing therefore happens only when the
 * listener changes the flags, for example through setAllHide, and then refreshes the list.
 */
package com.example.dudao.personal.adapter;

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
import com.example.dudao.personal.model.resultmodel.HelpMsgDetailResult;
import com.example.dudao.utils.CommonUtil;

public class HelpCencerDetailAdapter extends SimpleRecAdapter<HelpMsgDetailResult.RowsBean, HelpCencerDetailAdapter.ViewHolder> {
    public HelpCencerDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final HelpMsgDetailResult.RowsBean item = data.get(position);
        // An empty question hides its view with INVISIBLE, which keeps its space in the row, and
        // the content is still shown.
        if (CommonUtil.getString(item.getQuestion()).isEmpty()) {
            holder.mTvQuestion.setVisibility(View.INVISIBLE);
            holder.mTvContent.setText(item.getContent());
        } else {
            holder.mTvQuestion.setVisibility(View.VISIBLE);
            // The number and question are joined with ". ", so rank 3 with question Q shows as 3.
            // Q.
            holder.mTvQuestion.setText(CommonUtil.getString(item.getRank()) + ". " + CommonUtil.getString(item.getQuestion()));
            holder.mTvContent.setText(item.getContent());
        }


        // Both branches set all three properties, so a recycled holder never keeps the expanded
        // look of a row bound before it.
        if (item.isSelect()) {
            holder.mRlHide.setVisibility(View.VISIBLE);
            holder.mTvQuestion.getPaint().setFakeBoldText(true);
            holder.mIvOff.setImageResource(R.drawable.help_open_pressed);
        } else {
            holder.mRlHide.setVisibility(View.GONE);
            holder.mTvQuestion.getPaint().setFakeBoldText(false);
            holder.mIvOff.setImageResource(R.drawable.help_open_normal);
        }


        // A new listener is attached on every bind, capturing this bind's position and item;
        // nothing is sent when no item-click listener is registered.
        holder.mRlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
                }
            }
        });
    }

    /**
     * Only the flags change here; the caller must notify the adapter before the collapsed state
     * shows on screen.
     */
    public void setAllHide() {
        for (HelpMsgDetailResult.RowsBean rowsBean : data) {
            rowsBean.setSelect(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wallet_help;
    }

    /**
     * Its fields are filled by the matching ViewBinding class when KnifeKit.bind runs in the
     * constructor.
     */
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
