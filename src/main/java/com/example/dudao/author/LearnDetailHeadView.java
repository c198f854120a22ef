/*
 * Builds the header of an article detail screen: a WebView showing the article page, plus time,
 * view count and comment count texts. The constructor inflates learn_detail_head_view and binds
 * its views. setData then fills all of them in one call.
 */
package com.example.dudao.author;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.net.Api;

public class LearnDetailHeadView extends LinearLayout {

    @BindView(R.id.web_article)
    WebView webArticle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_seename)
    TextView tvSeename;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_comm_num)
    TextView tvCommNum;


    private Activity activity;

    public LearnDetailHeadView(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.learn_detail_head_view, this);
        KnifeKit.bind(this, inflate);
    }

    /**
     * The page URL is Api.ARTICLE_DETAIL followed by the id and ".html"; id "42" gives
     * ARTICLE_DETAIL + "42.html". The cache mode is set to prefer cached copies over the network.
     */
    public void setData(String articleId, String time, String commentNum, String seeNum) {
        webArticle.loadUrl(Api.ARTICLE_DETAIL + articleId + ".html");
        webArticle.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置 缓存模式
        WebSettings webSettings = webArticle.getSettings();
        //设置可以运行JS脚本
        webSettings.setJavaScriptEnabled(true);
//5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Applied only from API 21, where setMixedContentMode exists.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webArticle.getSettings().setSupportZoom(true);
        tvTime.setText(time);
        tvSeename.setText(seeNum);
        tvCommentNum.setText(commentNum);
        // The same comment count fills both tvCommentNum and tvCommNum.
        tvCommNum.setText(commentNum);
    }
}
