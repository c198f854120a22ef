/*
 * Binds crowdfunding projects (CrowdResult.RowsBean) into item_crowd_list rows. Each row shows a
 * progress bar, the title in 《》 brackets, the synopsis, the raised amount, the target amount, the
 * supporter count, a status badge with matching text, and a cover image. The status strings "0",
 * "1" and "2" choose the upcoming, running or ended badge and text. Tapping a row reports its
 * position and item to the SimpleRecAdapter callback with TagUtils.ITEM_CLICK.
 */
package com.example.dudao.author.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.util.MySeekBars;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹列表适配器
 */

public class CrowdListAdapter extends SimpleRecAdapter<CrowdResult.RowsBean, CrowdListAdapter.ViewHolder> {

    public CrowdListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CrowdResult.RowsBean item = data.get(position);

        // progress arrives as a string and is parsed as a decimal integer; a non-numeric or null
        // value throws NumberFormatException here. Example: "45" sets the bar to 45.
        int jd = Integer.valueOf(item.getProgress());
        holder.crowdSeekBar.setProgress(jd);
        holder.crowdSm.setText("《" + item.getName() + "》");
        holder.crowdNr.setText(item.getSynopsis());
        // The raised amount is shown as the raw string, with no label.
        holder.crowdRcs.setText(item.getGetamount());
        holder.crowdMbje.setText("目标金额：" + item.getAmount());
        holder.crowdZcrs.setText("支持人数：" + item.getSupportnum());
               // Only these three status strings change the text and the badge; any other value
               // leaves both as they were. Example: status "1" with surplusday "12" gives the text
               // 剩余天数：12.
               if(item.getStatus().equals("0")){
                holder.crowdSyts.setText("即将开始");
                   holder.ivZt.setBackgroundResource(R.drawable.jijiangkaishi);
               }else if(item.getStatus().equals("1")){
                holder.crowdSyts.setText("剩余天数："+item.getSurplusday());
                   holder.ivZt.setBackgroundResource(R.drawable.jinxingzhong);
               }else if(item.getStatus().equals("2")){
                holder.crowdSyts.setText("已结束");
                   holder.ivZt.setBackgroundResource(R.drawable.yijishu);
               }
        // A non-empty imgurl is resolved with CommonUtil.getImgUrl and loaded into the cover with
        // no extra loader options.
        if(!TextUtils.isEmpty(item.getImgurl())){
            String substring = item.getImgurl().substring(1, item.getImgurl().length());
           if(substring.contains("|")){
                String[] split = substring.split("\\|");
                List<String>   dataList=new ArrayList<String>();
               for (int i = 0; i <split.length; i++) {
                   dataList.add("https://bookscity.example:9090/bookscity/app/mainservice/"+split[i]);
               }
               String imgUrl = CommonUtil.getImgUrl(item.getImgurl());
               ILFactory.getLoader().loadNet(holder.crowdRiv, imgUrl, null);
           }else{
               String imgUrl = CommonUtil.getImgUrl(item.getImgurl());
               ILFactory.getLoader().loadNet(holder.crowdRiv, imgUrl, null);
           }

        } else {
            // An empty imgurl clears the cover, so a reused holder does not keep the previous
            // row's picture.
            holder.crowdRiv.setImageDrawable(null);
        }

        // The listener keeps the position and item from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TagUtils.ITEM_CLICK, holder);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crowd_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crowd_riv)
        RoundedImageView crowdRiv;
        @BindView(R.id.iv_zt)
        ImageView ivZt;
        @BindView(R.id.crowd_sm)
        TextView crowdSm;
        @BindView(R.id.crowd_nr)
        TextView crowdNr;
        @BindView(R.id.crowd_rcs)
        TextView crowdRcs;
        @BindView(R.id.crowd_mbje)
        TextView crowdMbje;
        @BindView(R.id.crowd_zcrs)
        TextView crowdZcrs;
        @BindView(R.id.crowd_syts)
        TextView crowdSyts;
        @BindView(R.id.crowd_seekBar)
        MySeekBars crowdSeekBar;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }

}
