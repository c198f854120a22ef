/*
 * Shows a list of LearnResult rows, one author_learn_item layout per row, on top of
 * SimpleRecAdapter, which holds the data list and the item-click callback. newViewHolder wraps
 * each inflated row in a ViewHolder whose fields KnifeKit fills by id. onBindViewHolder then fills
 * the title, synopsis, formatted publish time, counts and an optional picture. Row taps go to the
 * registered callback with the ITEM_CLICK tag.
 */
package com.example.dudao.author.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.LearnResult;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;

import java.util.Calendar;

public class LearnAdapter extends SimpleRecAdapter<LearnResult.RowsBean, LearnAdapter.ViewHolder> {

    private final Context mContext;

    public LearnAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LearnResult.RowsBean bean = data.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getSynopsis());
        String time = CommonUtil.getString(bean.getPublishdate());

        // An empty publish date sets empty text, so a recycled row does not keep the previous
        // item's time.
        if (StringUtils.isEmpty(time))
            holder.tvTime.setText("");
        else {
            // publish date is laid out as "yyyy-MM-dd HH:mm..."
            String year = time.substring(0, 4);
            // The fixed offsets need at least 16 characters in time; shorter text makes substring
            // throw StringIndexOutOfBoundsException.
            String month = time.substring(5, 7);
            String day = time.substring(8, 10);
            String hour = time.substring(11, 13);
            String minute = time.substring(14, 16);
            // Only the year is compared with the device clock. Text whose first four characters
            // equal the current year shows as MM月DD日  hh:mm; any other year adds the yyyy年 prefix
            // in front.
            String currentyear = String.valueOf(Calendar.getInstance()
                    .get(Calendar.YEAR));
            if (year.equals(currentyear)) {
                holder.tvTime.setText(month + "月" + day + "日" + "  " + hour + ":" + minute);
            } else {
                holder.tvTime.setText(year + "年" + month + "月" + day + "日" + "  " + hour + ":" + minute);
            }
        }
        holder.tvCommentNum.setText(bean.getCommentnum());
        holder.getTvAttentionNum.setText(bean.getSeenum());
        // A row without an image URL hides the whole picture container. Both branches set the
        // visibility, so recycled rows never inherit the last item's state.
        if ("".equals(CommonUtil.getString(bean.getImgurl()))) {
            holder.rlxp.setVisibility(View.GONE);
        } else {
            holder.rlxp.setVisibility(View.VISIBLE);
            ILFactory.getLoader().clearMemoryCache(holder.ivImage.getContext());
            // The URL passes through CommonUtil.getImgUrl before loading, with no loader options.
            ILFactory.getLoader().loadNet(holder.ivImage, CommonUtil.getImgUrl(bean.getImgurl()), null);
        }
        // The listener reports the position and bean captured at this bind. Nothing happens if no
        // callback is registered when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, bean, TagUtils.ITEM_CLICK, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.author_learn_item;
    }

    /**
     * Row holder; the fields are package-visible so the binding class in this package can assign
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_xx_title)
        TextView tvTitle;
        @BindView(R.id.tv_xx_neirong)
        TextView tvContent;
        @BindView(R.id.tv_xx_pinglun)
        TextView tvCommentNum;
        @BindView(R.id.tv_xx_chakan)
        TextView getTvAttentionNum;

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.rl_xp)
        RelativeLayout rlxp;

        @BindView(R.id.tv_time)
        TextView tvTime;

        /**
         * Binding happens in the constructor, so the fields are set once per holder and reused on
         * every rebind.
         */
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
