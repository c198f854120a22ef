/*
 * Pager adapter whose pages are views built in advance and reused, not inflated here.
 * instantiateItem finds the widgets inside the page and fills them from the entry at the same
 * index: name, target and raised amounts, status label, progress bar and cover image. It also
 * attaches a click handler that sends users with no stored user id to LoginActivity, and all
 * others to CrowdDetailActivity with the entry id and authorIds. destroyItem only detaches a page,
 * and instantiateItem detaches before re-adding, so the same view can move in and out of the
 * container. urlList comes from the caller and collects the first image url of each multi-image
 * entry.
 */
package com.example.dudao.author.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.util.MySeekBars;
import com.example.dudao.author.view.CrowdDetailActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over the prebuilt views in mList, one per entry in crowdList at the same index. The page
 * count follows mList, so crowdList needs at least as many entries.
 */
public class CrowdAdapter extends PagerAdapter {
  private List<View> mList;

  private List<CrowdResult.RowsBean> crowdList = new ArrayList<>();
  ArrayList<String> urlList;
  /**
   * These widget fields are overwritten on each instantiateItem, so they refer to the widgets of
   * the page built last.
   */
  LinearLayout ll_crowd_lb;
  ImageView crowd_riv;
  TextView crowd_sm,crowd_zcjq,crowd_zt;
  MySeekBars crowd_seekBar;
  private Activity context;
  private String authorIds;
  public CrowdAdapter(List<View> list, List<CrowdResult.RowsBean> crowdList, ArrayList<String> urlLists, Context context,String authorIds) {
    this.crowdList = crowdList;
    this.urlList = urlLists;
    this.mList = list;
    // The context is cast to Activity, so passing any other Context throws ClassCastException
    // here.
    this.context = (Activity) context;
    this.authorIds = authorIds;
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  @Override
  public boolean isViewFromObject(View arg0, Object arg1) {
    // Pages are the views themselves, so identity comparison is enough.
    return arg0 == arg1;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Only detaches the view; it stays in mList and is filled again when the page returns.
    container.removeView(mList.get(position));
  }

  @SuppressLint("NewApi")
  @Override
  public Object instantiateItem(ViewGroup container, final int position) {

    View view = mList.get(position);
    ll_crowd_lb = view.findViewById(R.id.ll_crowd_lb);
    ll_crowd_lb.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The user id is read at click time, so a login made after the page was built takes effect
        // without rebinding.
        if (StringUtils.isEmpty(SpUtils.getUserId())) {
          Intent intent = new Intent(context, LoginActivity.class);
          context.startActivity(intent);
        } else {
          CrowdDetailActivity.launch(context, crowdList.get(position).getId(),authorIds);
        }
      }
    });
    crowd_riv = view.findViewById(R.id.crowd_riv);
    crowd_sm = view.findViewById(R.id.crowd_sm);
    crowd_zcjq = view.findViewById(R.id.crowd_zcjq);
    crowd_zt = view.findViewById(R.id.crowd_zt);
    crowd_sm.setText(crowdList.get(position).getName());
    // Builds one line of the form "目标 <amount> | 已筹 <getamount>", with the amounts inserted as
    // returned.
    crowd_zcjq.setText("目标   " + crowdList.get(position).getAmount() + "  |  已筹   " + crowdList.get(position).getGetamount());
    // Statuses "1", "2" and "0" map to in progress, ended and not started. Any other value leaves
    // the previous text, which a reused page may still carry.
    if (crowdList.get(position).getStatus().equals("1")){
      crowd_zt.setText("进行中");
    }else if (crowdList.get(position).getStatus().equals("2")){
      crowd_zt.setText("已结束");
    }else if (crowdList.get(position).getStatus().equals("0")){
      crowd_zt.setText("未开始");
    }
    MySeekBars seekBar = view.findViewById(R.id.crowd_seekBar);
    // Integer.valueOf throws NumberFormatException if the progress string is not a whole number.
    int progress = Integer.valueOf(crowdList.get(position).getProgress());
    seekBar.setProgress(progress);
    if (!TextUtils.isEmpty(crowdList.get(position).getImgurl())) {
      // Drops the first character of the image string. For example "|a|b" becomes "a|b", which
      // contains "|", so it splits into "a" and "b".
      String substring = crowdList.get(position).getImgurl().substring(1, crowdList.get(position).getImgurl().length());
      if (substring.contains("|")) {
        String[] split = substring.split("\\|");
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
          // Each part gets the same fixed base url as a prefix, but only the first one is loaded
          // into the cover.
          stringArrayList.add("https://books.example:9090/bookscity" + split[i]);
        }
        ILFactory.getLoader().loadNet(crowd_riv, CommonUtil.getImgUrl(stringArrayList.get(0)), new ILoader.Options(new GlideRoundTransform()));
        // This runs on every instantiation, so a url already in the list is not appended again.
        if (!urlList.contains(stringArrayList.get(0))) {
          urlList.add(stringArrayList.get(0));
        }
      } else {
        // With no separator the remainder is loaded as is, with no base prefix and no rounding,
        // and nothing is added to urlList.
        ILFactory.getLoader().loadNet(crowd_riv, CommonUtil.getImgUrl(substring), null);
      }
    }
    // A view that already has a parent can't be added again, so it is removed from the container
    // first to avoid an IllegalStateException.
    container.removeView(mList.get(position));
    container.addView(mList.get(position));
    return mList.get(position);
  }

}
