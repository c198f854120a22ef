/*
 * Shows one author's page. It reads the author's fields from the launching Intent, fills the
 * title, a shortened signature and a background picture, builds three tabbed fragments that each
 * get the author id, and asks the presenter for the author's crowdfunding items. When those items
 * arrive through setCrowdData, a banner pager with indicator dots is built and stepped by one
 * background scheduler that posts each page change to the UI thread. The button by the header
 * opens a centered popup with the author's picture and a web page for that author, dimming the
 * screen until it closes. The scheduler, the cached banner image URLs and the web view are
 * released in onDestroy.
 */
package com.example.dudao.author.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.author.adapter.CrowdAdapter;
import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.present.PAuthorDetail;
import com.example.dudao.author.util.JustifyTextView;
import com.example.dudao.author.util.WebViewPopwindow;
import com.example.dudao.net.Api;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
作者详情
 */
public class AuthorDetailActivity extends XActivity<PAuthorDetail> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.indicator_ll)
    LinearLayout indicatorLl;
    @BindView(R.id.tv_ckqb)
    TextView tvCkqb;
    @BindView(R.id.bg_gd)
    Button bgGd;
    private String authorId;
    private String authorName;
    @BindView(R.id.iv_mb)
    ImageView ivMb;
    @BindView(R.id.tv_neirong)
    JustifyTextView tvNeirong;
    private String autograph;
    private String headimg;
    @BindView(R.id.iv_add_bepuin)
    ImageView ivAddBepuin;
    private WebView myWebView;
    private String title;
    private String synopsis;
    private String bigheadimg;
    private LinearLayout dots_ll;
    @BindView(R.id.rl_zcbt)
    RelativeLayout rlZcbt;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_zc)
    LinearLayout llZc;
    @BindView(R.id.course_search_tablayout)
    TabLayout courseSearchTablayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * Set by setCrowdData and read by the banner, the dots and the page listener; the dot count
     * and every modulo use its size.
     */
    private List<CrowdResult.RowsBean> crowdList;
    /**********viewpager***********/
    protected int location;// 图片位置
    /**
     * Handed to CrowdAdapter; onDestroy evicts each URL in it from the image loader's memory
     * cache.
     */
    private ArrayList<String> urlList;// 背景虚化的集合
    private CrowdAdapter cadapter;// 自定义adapter
    /**
     * Last position the auto-scroll moved to; each step advances it by one and wraps.
     */
    private int curIndex = 0;// 当前选择项
    private ViewPager view_pager;
    /**
     * At most one scheduler lives at a time, because startAutoScroll shuts down the old one before
     * making a new one.
     */
    private ScheduledExecutorService scrollExecutor;
    /**
     * Filled once in initTable, in the same order as the tab titles.
     */
    private   ArrayList<Fragment>   mFragments   =   new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keys must match the ones written by launch; a missing extra reads as null.
        authorId = getIntent().getStringExtra("authorId");
        authorName = getIntent().getStringExtra("authorName");
        title = getIntent().getStringExtra("title");
        synopsis = getIntent().getStringExtra("synopsis");
        autograph = getIntent().getStringExtra("autograph");
        bigheadimg = getIntent().getStringExtra("bigheadimg");
        headimg = getIntent().getStringExtra("headimg");
        urlList = new ArrayList<String>();

        // Runs after all extras are read, since initTable copies authorId into the fragment
        // arguments and the crowd request sends it.
        initView();
    }
    protected void onResume() {
        super.onResume();
    }
    private void initView() {
        initTable();
        topTvTitleMiddle.setText(authorName);
        // autograph must be non-null. Trimming only affects the length test: a 50-character
        // signature shows its first 40 characters plus "....", while one of exactly 40 is shown
        // whole.
        if (autograph.trim().length() > 40) {
            tvNeirong.setText(autograph.substring(0, 40) + "....");
        } else {
            tvNeirong.setText(autograph);
        }
        // An empty or null big picture name leaves the background image unset.
        if (bigheadimg != null && !bigheadimg.equals("")) {
             ILFactory.getLoader().loadNet(ivMb, CommonUtil.getImgUrl(bigheadimg), null);
        }
        if (NetworkUtil.isNetworkAvailable(context)) {
            /*
            作者众筹
             */
           getP().getAuthorCrowd(context, "1", "3", authorId, "true", "", SpUtils.getUserId());
        }  else {
            ToastUtils.showShort(R.string.no_network);
        }

    }

    @Override
    public PAuthorDetail newP() {
        return new PAuthorDetail();
    }

    /**
     * Each argument is stored as a string extra under its own name and read back under the same
     * key in initData.
     */
    public static void launch(Activity activity,
                              String authorId,
                              String authorName,
                              String title,
                              String synopsis,
                              String autograph,
                              String bigheadimg,
                              String headimg) {
        Router.newIntent(activity)
                .putString("authorId", authorId)
                .putString("authorName", authorName)
                .putString("title", title)
                .putString("synopsis", synopsis)
                .putString("autograph", autograph)
                .putString("bigheadimg",bigheadimg)
                .putString("headimg",headimg)
                .to(AuthorDetailActivity.class)
                .launch();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_detail;
    }



    /**
     * viewpager
     */
    private class MyListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Maps pages to dots by modulo of the item count: with 3 items, selecting page 4 disables
         * dot 1 and re-enables the dot of the previous location.
         */
        @Override
        public void onPageSelected(int arg0) {
            // 设置当前页面的Item项的小圆点不可用，为了区别其他的页面。
            dots_ll.getChildAt(arg0 % crowdList.size()).setEnabled(false);

            // 将上一个位置给盖住
            dots_ll.getChildAt(location % crowdList.size()).setEnabled(true);
            // 将当前位置赋值给location
            location = arg0;
        }

    }

    /**
     * 初始化viewPager
     */
    private void initProBanner() {
        // One crowd_item view is inflated per crowd row; CrowdAdapter fills them with the row
        // data.
        List<View> list = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        //添加数据
        for (int i = 0; i < crowdList.size(); i++) {
            View itemPro = inflater.inflate(R.layout.crowd_item, null);
            list.add(itemPro);
        }

        cadapter = new CrowdAdapter(list, crowdList, urlList, this,authorId);
        viewPager.setAdapter(cadapter);
        // A limit equal to the item count keeps every banner page alive instead of recreating
        // pages while scrolling.
        viewPager.setOffscreenPageLimit(crowdList.size());
        viewPager.setOnPageChangeListener(new MyListener());
        // Dots are built before scrolling starts, so the first page change finds a child for every
        // position.
        initInd();
        startAutoScroll();
    }


    /**
     * 初始化小圆点
     */
    private void initInd() {

        dots_ll = (LinearLayout) findViewById(R.id.indicator_ll);

        // Clearing first means a repeated setCrowdData call rebuilds the dots instead of appending
        // a second set.
        dots_ll.removeAllViews();
        for (int i = 0; i < crowdList.size(); i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 25;
            iv.setLayoutParams(params);

            // With a single item each dot is still added but hidden, so the indicator row shows
            // nothing.
            if (crowdList.size() > 1) {
                iv.setBackgroundResource(R.drawable.point_bg2);
            } else {
                iv.setVisibility(View.GONE);
            }

            // The first dot starts disabled to mark page 0 as current, matching location's initial
            // value.
            if (i == 0) {
                iv.setEnabled(false);
            } else {
                iv.setEnabled(true);
            }
            dots_ll.addView(iv);
        }
    }

    /**
     * Runs on the scheduler thread and only posts the page change, since the pager may be touched
     * only on the UI thread.
     */
    private class ViewPagerTask implements Runnable {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int count = cadapter.getCount();
                    // Wraps around the adapter count: with 3 pages the index goes 0, 1, 2, 0.
                    curIndex = (curIndex + 1) % count;
                    viewPager.setCurrentItem(curIndex);
                }
            });
        }
    }

    private void startAutoScroll() {
        // Stopping the previous scheduler keeps repeated setCrowdData calls from running two
        // scrollers at once.
        if (scrollExecutor != null) {
            scrollExecutor.shutdownNow();
        }
        scrollExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first step waits (long) 1e9 seconds; after that each step starts 3 seconds after the
        // previous one ends.
        scrollExecutor.scheduleWithFixedDelay(new ViewPagerTask(), (long) 1e9, 3, TimeUnit.SECONDS);
    }

    /**
     * Back finishes this screen directly; other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow stops further steps, so no page change is posted to a destroyed activity.
        if (scrollExecutor != null) {
            scrollExecutor.shutdownNow();
            scrollExecutor = null;
        }
        /**
         * 缓存了图片 只能去掉用户的某张图片   移除了用户的某张图片
         */
        if (urlList != null && urlList.size() > 0) {
            for (String url : urlList) {
                MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
            }
            urlList.clear();
            urlList = null;
        }
        // myWebView exists only if the popup was opened at least once.
        if (myWebView != null) {
            myWebView.removeAllViews();
            myWebView.destroy();
            myWebView = null;
        }

    }

    /**
     * 众筹
     *
     * @param result
     */
    public void setCrowdData(CrowdResult result, int status) {
        // The list is stored even when hidden, so later reads see the latest result.
        crowdList = result.getRows();
        // Status 0 hides the crowdfunding block; any other value shows it and rebuilds the banner.
        if (status == 0) {// 没有众筹 隐藏

            llZc.setVisibility(View.GONE);

        } else {
            llZc.setVisibility(View.VISIBLE);
            initProBanner();
        }
    }


    /*
       标题
     */
    private void initTable() {
        // 通过ID获取TabLayout
        TabLayout courseSearchTablayout = (TabLayout) findViewById(R.id.course_search_tablayout);
        // These locals look up the same views as the bound fields of the same names.
        ViewPager pager= (ViewPager) findViewById(R.id.pager);

        JiaoliuFragment jiaoliuFragment=new JiaoliuFragment();
        XuexiFragment xuexiFragment=new XuexiFragment();
        LingtingFragment lingtingFragment=new LingtingFragment();

         // One Bundle is shared by all three fragments, so each reads the same author_id.
         Bundle b=new Bundle();//创建一个Bundle对象
        b.putString("author_id",authorId);//储存数据到bundle中
        jiaoliuFragment.setArguments(b);//在接下来传值
        xuexiFragment.setArguments(b);
        lingtingFragment.setArguments(b);

        mFragments.add(jiaoliuFragment);
        mFragments.add(xuexiFragment);
        mFragments.add(lingtingFragment);
        // Titles must follow the fragment order added just above.
        String[] title = {"交流","学习","聆听"};
        courseSearchTablayout.setupWithViewPager(pager);
        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager(), mFragments, title);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new CListener());
        // Posting defers the margin change until the tab views have been created and laid out.
        courseSearchTablayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(courseSearchTablayout, 40, 40);
            }
        });

    }
    /**
     * Shows the add button only on the first tab; tabs 1 and 2 hide it, and any other position
     * leaves it unchanged.
     */
    private class CListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            switch (i){
                case 0:
                    ivAddBepuin.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ivAddBepuin.setVisibility(View.GONE);

                    break;
                case 2:
                    ivAddBepuin.setVisibility(View.GONE);

                    break;
            }
        }
        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
    /**
     * Reaches the TabLayout's private strip of tab views by reflection, trying the field
     * slidingTabIndicator first and mTabStrip second, then gives every tab equal width and the
     * given side margins. Dip values are converted with the system display metrics, so 40 dip on a
     * density-2.0 screen becomes 80 px on each side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (Exception e) {
            try {
                tabStrip = tabLayout.getDeclaredField("mTabStrip");
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so only the margins space the tabs; width 0 with weight 1 splits
            // the row equally among them.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * The four clickable views are routed here by the view binding.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.iv_add_bepuin, R.id.bg_gd, R.id.tv_ckqb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.tv_ckqb:
                // Requires a network first, then a stored user id; without an id the login screen
                // opens instead.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(context);
                    } else {
                        AuthorCrowdLbActivity.launch(context, authorId);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.iv_add_bepuin:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(context);
                    } else {
                        AuthorAddActivity.launch(context, authorId, authorName, title, synopsis, autograph, bigheadimg);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.bg_gd:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    // The popup is centered on the window; bgGd only serves as the anchor view for
                    // showAtLocation.
                    show_PopupWindow(bgGd, context);
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    /**
     * 作者介绍popwindow
     */
    protected void show_PopupWindow(View aView, Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_author_detail, null);
        // Stored in the field before http_wb runs, since http_wb loads into it and onDestroy
        // destroys it.
        myWebView = (WebView) view.findViewById(R.id.webView_zuojia);
        ImageView tuxiang_iv = (ImageView) view.findViewById(R.id.tuxiang_iv);
        LinearLayout linearLayout_content = (LinearLayout) view.findViewById(R.id.LinearLayout);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        //设置头像
        if (headimg != null && !headimg.equals("")) {
            ILFactory.getLoader().loadNet(tuxiang_iv, CommonUtil.getImgUrl(CommonUtil.getString(headimg)), new ILoader.Options(new GlideCircleTransform(context)));
        }

        http_wb();
        int popupWidth;
        int popupHeight;
        // 根据屏幕尺寸计算弹窗大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The popup takes four fifths of the width and two thirds of the height: a 1080x1920
        // display gives 864x1280.
        popupWidth = display.getWidth() * 4 / 5;
        popupHeight = display.getHeight() * 2 / 3;
        final WebViewPopwindow popupWindow = new WebViewPopwindow(view, popupWidth, popupHeight);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //设置背景色半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup shows; the dismiss listener
        // sets it back to 1.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);

        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出窗体显示的位置，居中
        popupWindow.showAtLocation(aView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });
        // The close icon dismisses the popup, which also fires the dismiss listener that restores
        // full opacity.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();    //隐藏popupwindow
            }
        });
    }

    /**
     * 设置webview
     */
    @SuppressLint({"JavascriptInterface", "NewApi"})
    private void http_wb() {
        // The page address is Api.DUDAO_ZJWB followed by the author id and ".html"; JavaScript and
        // zoom are then enabled on the same view.
        myWebView.loadUrl(Api.DUDAO_ZJWB + this.authorId + ".html");
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        myWebView.getSettings().setSupportZoom(true);
        // setMixedContentMode exists only from API 21, so older devices skip the call. Plain-HTTP
        // scripts in the HTTPS page are blocked; plain-HTTP pictures still load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
