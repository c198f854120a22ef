/*
 * Detail page for one hot-list entry, passed in as a Parcelable "rowsBeans" extra by launch().
 * initData first reports a view of the entry to the server, then fills the header and shop or
 * goods rows from the entry, and then loads the entry's static HTML page in a WebView. Page-load
 * progress switches the XStateController between its loading view and the content. The back key
 * walks back through the WebView's history before it closes the screen, and the WebView's pause,
 * resume and destroy calls follow the activity's own lifecycle. Tapping the shop row opens
 * GoodsActivity for the entry's shop.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xstatecontroller.XStateController;

import com.example.dudao.R;
import com.example.dudao.guide.model.HotShopResult;
import com.example.dudao.guide.model.ScanNumSubmit;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.shopping.view.GoodsActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.google.gson.Gson;

public class HotShopActivity extends XActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.order_shop_logo_iv)
    ImageView mOrderShopLogoIv;
    @BindView(R.id.order_shop_name_tv)
    TextView mOrderShopNameTv;
    @BindView(R.id.item_order_goods_logo_iv)
    ImageView mItemOrderGoodsLogoIv;
    @BindView(R.id.item_order_goods_name_tv)
    TextView mItemOrderGoodsNameTv;
    @BindView(R.id.item_order_goods_desc_tv)
    TextView mItemOrderGoodsDescTv;
    @BindView(R.id.ll_goods_layout)
    LinearLayout mLlGoodsLayout;
    @BindView(R.id.ll_shoplayout)
    LinearLayout mLlShopLayout;

    /**
     * Starts as the page built from the entry id, and is replaced by the WebView's current URL
     * each time a load reaches 100%.
     */
    String url;
    /**
     * Filled by setDatas and passed to GoodsActivity; it stays null when no entry was supplied.
     */
    private String shopId;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an entry, no view count is sent, no row is filled and no page is loaded, but
            // the loading view is still set up.
            HotShopResult.RowsBean rowsBean = intent.getParcelableExtra("rowsBeans");
            if (rowsBean != null) {
                String id = rowsBean.getId();
                // The view-count request runs independently of the page load, and its result is
                // only logged.
                addReScan(id);
                // The page address is a fixed static-html path followed by the entry id and
                // ".html", so initWebView must run after this line.
                url = "https://app-server.example:9090/bookscity/userfiles/static-html/homehead/" + rowsBean.getId() + ".html";
                setDatas(rowsBean);
                initWebView();
            }
        }
        initContentLayout();
    }

    /**
     * Posts the entry id wrapped in ScanNumSubmit as JSON; both success and failure are only
     * logged, so the screen does not depend on the outcome.
     */
    private void addReScan(String id) {
        ScanNumSubmit.DataBean dataBean = new ScanNumSubmit.DataBean(id);
        ScanNumSubmit scanNumSubmit = new ScanNumSubmit(dataBean);
        String json = new Gson().toJson(scanNumSubmit);
        Api.getGankService()
                .addHotScan(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        XLog.e("addReScan", baseModel.getStatus());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("addReScan", error.getMessage());
                    }
                });
    }

    /**
     * With an empty shopId both rows stay at the layout's default visibility and are not filled.
     * With a shopId, the shop row shows the shop. The goods row shows the goods when goodsId is
     * set; otherwise it repeats the shop logo and name with an empty description, so for shopId
     * "S1" and no goodsId both rows show shop S1.
     */
    private void setDatas(HotShopResult.RowsBean rowsBean) {
        shopId = rowsBean.getShopId();
        String goodsId = rowsBean.getGoodsId();
        mTvTime.setText(rowsBean.getCreatedate());
        mTvNum.setText(rowsBean.getSeenum());
        topTvTitleMiddle.setText(rowsBean.getTitle());
        if (!StringUtils.isEmpty(shopId)) {
            mLlShopLayout.setVisibility(View.VISIBLE);
            mLlGoodsLayout.setVisibility(View.VISIBLE);
            ILFactory.getLoader().loadNet(mOrderShopLogoIv, CommonUtil.getImgUrl(rowsBean.getShoplogo()), null);
            mOrderShopNameTv.setText(rowsBean.getShopname());
            if (!StringUtils.isEmpty(goodsId)) {
                ILFactory.getLoader().loadNet(mItemOrderGoodsLogoIv, CommonUtil.getImgUrl(rowsBean.getGoodsimg()), null);
                mItemOrderGoodsNameTv.setText(rowsBean.getGoodsname());
                mItemOrderGoodsDescTv.setText(CommonUtil.getPrice(rowsBean.getGoodsprice()));
            } else {
                ILFactory.getLoader().loadNet(mItemOrderGoodsLogoIv, CommonUtil.getImgUrl(rowsBean.getShoplogo()), null);
                mItemOrderGoodsNameTv.setText(rowsBean.getShopname());
                mItemOrderGoodsDescTv.setText("");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_shop;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    public static void launch(Activity activity, HotShopResult.RowsBean rowsBeans) {
        Router.newIntent(activity)
                .to(HotShopActivity.class)
                .putParcelable("rowsBeans", rowsBeans)
                .launch();
    }

    private void initContentLayout() {
        // Supplies the view that showLoading() displays during page loads.
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {//可帮助WebView处理Javascript的对话框，网站图标，网站标题，加载进度等
            //每次加载进度发生改变的时候调用
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //当前进度变成了100%，获取当前url。
                if (newProgress == 100) {
                    if (contentLayout != null) {
                        contentLayout.showContent();
                    }
                    if (webView != null) {
                        url = webView.getUrl();
                    }

                } else {
                    if (contentLayout != null) {
                        contentLayout.showLoading();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript and the app cache are enabled, and from Lollipop on, the compatibility
        // mixed-content mode is set as the comment above describes.
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        //允许https页面加载http图片等资源（脚本等主动内容除外）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled here; all other keys and actions go to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                /**
                 * 判断是否有上一个页面
                 */
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                } else {
                    finish();
                }
                // Returning true consumes the back press in both branches, so the default back
                // handling never runs for it.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity; the null check covers a state
        // where the view has not been bound.
        if (webView != null) {
            webView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent before removeAllViews() and destroy(), so
            // the view tree keeps no reference to a destroyed WebView.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.ll_shoplayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.ll_shoplayout:
                // Uses the shopId stored by setDatas; when no entry was supplied it is still null.
                GoodsActivity.launch(context, shopId);
                break;
        }
    }
}
