/*
 * Fills the detail tab of a goods page in one of two modes, picked by the goodsType argument: a
 * web page in a WebView for "1" (goods) and "3" (shop), or a native book panel for "0" with
 * description texts and a list of labelled press facts. newInstance packs the arguments into a
 * Bundle. initData reads them back once the views are bound, shows one of the two containers, and
 * starts either the page load or the book list fill. During a load, progress callbacks switch the
 * XStateController between its loading view and its content, and the lifecycle overrides pass
 * pause, resume and teardown to the WebView unless the type is "0".
 */
package com.example.dudao.shopping.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xstatecontroller.XStateController;

import com.example.dudao.R;
import com.example.dudao.shopping.adapter.StringListAdapter;
import com.example.dudao.shopping.model.resultModel.BooksDetailResult;
import com.example.dudao.shopping.model.resultModel.GoodsDetailResult;
import com.example.dudao.shopping.present.PGoodsDetailF;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.widget.RecyclerViewForScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsDetailFragment extends XFragment<PGoodsDetailF> {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.contentLayout)
    XStateController mContentLayout;
    @BindView(R.id.tv_book_detail)
    TextView mTvBookDetail;
    @BindView(R.id.tv_auther_detail)
    TextView mTvAutherDetail;
    @BindView(R.id.book_detail_press_info)
    RecyclerViewForScrollView mBookDetailPressInfo;
    @BindView(R.id.books_detail)
    ScrollView mBooksDetail;
    /**
     * Both come from the arguments; mGoodsType also decides whether the lifecycle methods touch
     * the WebView.
     */
    private String mGoodsId;
    private String mGoodsType;
    /**
     * Set to the page address before loading, then replaced by the WebView's current URL when
     * progress reaches 100, so after a redirect it holds the final address.
     */
    private String mUrl;
    /**
     * Created once in iniRecycle and reused if the view is rebuilt.
     */
    private StringListAdapter stringListAdapter;

    /**
     * goods and books may be null; initData only checks the one that matches goodsType, e.g. type
     * "0" with books null changes nothing.
     */
    public static GoodsDetailFragment newInstance(String goodsId, String goodsType, GoodsDetailResult goods,BooksDetailResult books) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("goodsType", goodsType);
        bundle.putParcelable("goods", goods);
        bundle.putParcelable("books", books);
        GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
        goodsDetailFragment.setArguments(bundle);
        return goodsDetailFragment;
    }

    @Override
    public PGoodsDetailF newP() {
        return new PGoodsDetailF();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the fragment was not built through newInstance; then no branch runs and both
        // containers keep their layout visibility.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGoodsId = bundle.getString("goodsId");
            mGoodsType = bundle.getString("goodsType");

            GoodsDetailResult goods = bundle.getParcelable("goods");
            BooksDetailResult books = bundle.getParcelable("books");

            // Comparing the literal to mGoodsType lets a null type fall through. The page name
            // comes from mGoodsId, e.g. id 42 loads 42.html under the mallgoods path.
            if ("1".equals(mGoodsType) && goods != null) {
                //商品
                mBooksDetail.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                mUrl = "https://books.example:9090/bookscity/userfiles/static-html/mallgoods/" + mGoodsId + ".html";
                // The loading view must be registered before initWebView, whose progress callbacks
                // call showLoading.
                initContentLayout();
                initWebView();
            } else if ("0".equals(mGoodsType) && books != null) {
                //图书
                mBooksDetail.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                // Must come before setBooksData, which calls setData on the adapter this creates.
                iniRecycle();
                setBooksData(books);
            } else if ("3".equals(mGoodsType) && !StringUtils.isEmpty(mGoodsId)) {
                //店铺
                mBooksDetail.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                mUrl = "https://books.example:9090/bookscity/userfiles/static-html/mallshop/" + mGoodsId + ".html";
                initContentLayout();
                initWebView();
            }
        }
    }

    private void setBooksData(BooksDetailResult bdr) {
        // A null rows leaves both texts and the list unchanged.
        BooksDetailResult.RowsBean rows = bdr.getRows();
        if (rows != null) {
            String describes = rows.getDescribes();
            mTvBookDetail.setText(CommonUtil.getString(describes));
            String authorsynopsis = rows.getAuthorsynopsis();
            mTvAutherDetail.setText(CommonUtil.getString(authorsynopsis));

            // LinkedHashMap keeps insertion order, so rows appear in the order of the checks
            // below; every label is distinct, so nothing is overwritten.
            Map<String, String> infos = new LinkedHashMap<>();

            // isTrimEmpty skips null, empty and blank values, so no row ever shows an empty value.
            if (!StringUtils.isTrimEmpty(rows.getAuthorname())) {
                infos.put("作者", rows.getAuthorname());
            }
            String authornation = rows.getAuthornation();
            if (!StringUtils.isTrimEmpty(authornation)) {
                infos.put("作者国籍", authornation);
            }

            String translate = rows.getTranslate();
            if (!StringUtils.isTrimEmpty(translate)) {
                infos.put("译者", translate);
            }
            String press = rows.getPress();
            if (!StringUtils.isTrimEmpty(press)) {
                infos.put("出版社", press);
            }
            String pubdate = rows.getPubdate();
            if (!StringUtils.isTrimEmpty(pubdate)) {
                infos.put("出版时间", pubdate);
            }
            String revision = rows.getRevision();
            if (!StringUtils.isTrimEmpty(revision)) {
                infos.put("版次", revision);
            }
            String packing = rows.getPacking();
            if (!StringUtils.isTrimEmpty(packing)) {
                infos.put("包装", packing);
            }
            String folio = rows.getFolio();
            if (!StringUtils.isTrimEmpty(folio)) {
                infos.put("开本", folio);
            }
            String pages = rows.getPages();
            if (!StringUtils.isTrimEmpty(pages)) {
                infos.put("页数", pages);
            }
            String wordcount = rows.getWordcount();
            if (!StringUtils.isTrimEmpty(wordcount)) {
                infos.put("字数", wordcount);
            }
            String paper = rows.getPaper();
            if (!StringUtils.isTrimEmpty(paper)) {
                infos.put("用纸", paper);
            }
            String binding = rows.getBinding();
            if (!StringUtils.isTrimEmpty(binding)) {
                infos.put("装帧", binding);
            }
            String suit = rows.getSuit();
            if (!StringUtils.isTrimEmpty(suit)) {
                infos.put("套装数量", suit);
            }
            String seriesname = rows.getSeriesname();
            if (!StringUtils.isTrimEmpty(seriesname)) {
                infos.put("丛书名", seriesname);
            }
            String foreignname = rows.getForeignname();
            if (!StringUtils.isTrimEmpty(foreignname)) {
                infos.put("外文名", foreignname);
            }
            String textlang = rows.getTextlang();
            if (!StringUtils.isTrimEmpty(textlang)) {
                infos.put("正文语种", textlang);
            }
            String isbn = rows.getIsbn();
            if (!StringUtils.isTrimEmpty(isbn)) {
                infos.put("ISBN码", isbn);
            }
            List<String> l = new ArrayList<>();
            Set<Map.Entry<String, String>> entries = infos.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Each row is label, full-width colon, value; a press value ABC becomes "出版社：ABC".
                l.add(entry.getKey() + "：" + entry.getValue());
            }
            stringListAdapter.setData(l);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    private void initContentLayout() {
        // Inflated with no parent and handed to the controller as its loading state.
        mContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
    }

    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // Anything below 100 shows the loading view. The null checks matter because the
                // binder's unbind nulls these fields, and WebView callbacks can still arrive after
                // that.
                if (progress == 100) { //加载完成
                    if (mContentLayout != null) {
                        mContentLayout.showContent();
                    }
                    if (mWebView != null){
                        mUrl = mWebView.getUrl();
                    }
                } else {
                    if (mContentLayout != null) {
                        mContentLayout.showLoading();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Only delegates; the title is not used.
                super.onReceivedTitle(webView, title);
            }
        });
        WebSettings settings = mWebView.getSettings();
        // Scripts on the page need JavaScript. LOAD_NO_CACHE makes every load fetch from the
        // network instead of a cached copy.
        settings.setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode is only called from Lollipop onward. Plain-HTTP scripts in the HTTPS
        // page are blocked; plain-HTTP pictures still load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // mUrl was set by the initData branch that called this method.
        mWebView.loadUrl(mUrl);
    }

    private void iniRecycle() {
        // The layout manager is set on every call; the adapter is reused.
        mBookDetailPressInfo.setLayoutManager(new LinearLayoutManager(context));
        if (stringListAdapter == null) {
            stringListAdapter = new StringListAdapter(context);
        }
        mBookDetailPressInfo.setAdapter(stringListAdapter);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Type "0" never loads the WebView, so it is left alone; any other type, including null,
        // goes on to the null check.
        if (!"0".equals(mGoodsType)) {
            if (mWebView != null) {
                mWebView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!"0".equals(mGoodsType)) {
            if (mWebView != null) {
                mWebView.onResume();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!"0".equals(mGoodsType)) {
            if (mWebView != null) {
                // The WebView is detached from its parent before destroy; once destroyed it must
                // not be used again.
                ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        }
    }
}
