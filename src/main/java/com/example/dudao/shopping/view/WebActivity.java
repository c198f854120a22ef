/*
 * Shows a web page in a WebView under a title bar. launch puts url and title into the intent, and
 * initData reads them back, sets the title, registers a loading view, enables JavaScript and
 * starts the load. A WebChromeClient then switches the state controller between loading and
 * content as progress is reported.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xstatecontroller.XStateController;

import com.example.dudao.R;

/**
 * 通用网页：加载 url，标题栏显示 title（广告位、店铺横幅）
 */
public class WebActivity extends XActivity {

    WebView webView;
    XStateController contentLayout;
    TextView topTvTitleMiddle;

    /**
     * The extra keys "url" and "title" must match the keys initData reads.
     */
    public static void launch(Activity activity, String url, String title) {
        Router.newIntent(activity)
                .to(WebActivity.class)
                .putString("url", url)
                .putString("title", title)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText(getIntent().getStringExtra("title"));
        // Registers the view that showLoading displays later.
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // JavaScript is turned on for every page loaded here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress events can keep arriving from the WebView. The null check skips them
                // when contentLayout is not set.
                if (contentLayout == null) {
                    return;
                }
                // Only a value of exactly 100 shows the content. For example, 80 shows loading
                // again, so a page that never reports 100 stays on the loading view.
                if (newProgress == 100) {
                    contentLayout.showContent();
                } else {
                    contentLayout.showLoading();
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public Object newP() {
        // Returns null, so this activity runs without a presenter.
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tells the immersion bar to treat the top_ll_parents view as the title bar, so
        // activity_web must contain that id.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Finishes the activity without setting a result.
     */
    public void onViewClicked() {
        finish();
    }
}
