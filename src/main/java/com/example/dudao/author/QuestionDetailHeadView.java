/*
 * Header view for a question detail screen. The constructor inflates question_detail_head_view
 * into this LinearLayout and binds the child views through KnifeKit, so the bound fields are set
 * before any call to setData. setData then fills the texts and loads the avatar and an optional
 * image through the ILFactory loader. An empty image string hides the image view instead.
 */
package com.example.dudao.author;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;

/**
 * Lint is silenced because the only constructor takes an Activity, so this view can't be created
 * from XML and must be built in code.
 */
@SuppressLint("ViewConstructor")
public class QuestionDetailHeadView extends LinearLayout{

    private Activity activity;

    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_essence)
    ImageView tvEssence;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.ll_ss)
    LinearLayout llSs;

    public QuestionDetailHeadView(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.question_detail_head_view, this);
        KnifeKit.bind(this, view);
    }
    public void setData(String headimg,String nickname,String isExcellent,
                        String img,String title,String content,String createdate){
        // Only the empty string skips the avatar load, and then ivAvator keeps whatever it showed
        // before. A null headimg passes this check and goes on to CommonUtil.getString.
        if (!"".equals(headimg)) {
            String avatar = CommonUtil.getString(headimg);
            // The GlideCircleTransform option crops the avatar to a circle, unlike the content
            // image below, which is loaded with no options.
            ILFactory.getLoader().loadNet(ivAvator, CommonUtil.getImgUrl(avatar), new ILoader.Options(new GlideCircleTransform(getContext())));
        }
        tvName.setText(nickname);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvTime.setText(createdate);
        // GONE removes the image from the layout so it takes no space. The else branch sets
        // VISIBLE again because an earlier call may have hidden it.
        if("".equals(img)){
            ivImage.setVisibility(View.GONE);
        }else{
            img = CommonUtil.getString(img);
            ILFactory.getLoader().loadNet(ivImage,CommonUtil.getImgUrl(img),null);
            ivImage.setVisibility(View.VISIBLE);
        }
    }

}
