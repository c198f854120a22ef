/*
 * Shows an HTML page in a WebView, chosen by the optional "type" intent extra. A non-empty type
 * loads a fixed agreement page at once. Otherwise the presenter fetches data and later calls
 * showSuccessData, which loads a page built from Api.DUDAO_GYWM, the returned string and ".html".
 * Without a network connection the activity only shows a toast and requests no page. In every case
 * the WebView settings are applied after the branch, so a load may already be under way when they
 * are set.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.net.Api;
import com.example.dudao.personal.present.PAboutOur;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.ToastUtils;

public class AboutOurActivity extends XActivity<PAboutOur> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.webview)
    WebView webView;

    private String mType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the activity is started without the extra; TextUtils.isEmpty below treats null
        // and "" alike, so both select the "about" branch.
        mType = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        if(NetworkUtils.isNetworkAvailable(context)){
            if(!TextUtils.isEmpty(mType)){
                topTvTitleMiddle.setText("服务协议");
                showData();
            }else {
                topTvTitleMiddle.setText("关于我们");
                // The result comes back asynchronously through showSuccessData, which performs the
                // actual page load.
                getP().getAboutData();
            }
        }else {
            ToastUtils.showShort(R.string.no_network);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(false); //是否支持比例显示
        webSettings.setLoadWithOverviewMode(true);
    }

    private void showData() {
        webView.loadUrl("https://app-host.example:9090/bookscity/userfiles/static-html/static_agreement.html");
    }

    @Override
    public PAboutOur newP() {
        return new PAboutOur();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Any non-empty type opens the agreement page; a null or empty type opens the page fetched by
     * the presenter.
     */
    public static void launch(Activity act,String type){
        Router.newIntent(act).putString("type",type).to(AboutOurActivity.class).launch();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * 请求成功返回数据
     * @param data
     */
    public void showSuccessData(String data) {
        // The URL is plain concatenation: if data is "12", the page loaded is Api.DUDAO_GYWM +
        // "12.html".
        webView.loadUrl(Api.DUDAO_GYWM+data+".html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_our_activity;
    }
}
