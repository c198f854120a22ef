/*
 * Builds a shop page whose layout follows the shop template returned by the presenter. initData
 * reads the shop id and requests shop details. getShopDetailSuccess then builds one of three
 * layouts: template one has two tabs, template two has four tabs plus sorting, and template three
 * shows only a detail fragment with collect and phone icons in the header. The presenter reports
 * results back through public callbacks such as getShopBannerSuccess, getCartNumSuccess,
 * setCollect, getTicketSuccess and getCustomerTelSucess. Shared flags (isSuccess, isThree,
 * isCollect, isShowing, mTagmode) decide what each click does, so a click's effect depends on
 * which template was built.
 */
package com.example.dudao.shopping.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.GoodsCartEvent;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.CustomerTelephoneService;
import com.example.dudao.shopping.adapter.StoreFragmentAdapter;
import com.example.dudao.shopping.model.resultModel.GetGiftResult;
import com.example.dudao.shopping.model.resultModel.ShopBannerResult;
import com.example.dudao.shopping.model.resultModel.ShopDetailResult;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.shopping.present.PGoods;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.example.dudao.widget.libcycleviewpager.CycleViewPager;
import com.example.dudao.widget.libcycleviewpager.ViewFactory;
import com.example.dudao.widget.reading.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is created by newP and reached through getP(). Implementing the popup listener
 * lets TicketPopwindow hand coupon claims back through clickGetTicket.
 */
public class GoodsActivity extends XActivity<PGoods> implements TicketPopwindow.GetShopTicketListener {
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.top_iv_icon_right)
    ImageView mTopIvIconRight;
    @BindView(R.id.toblayout)
    TabLayout mToblayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_layout)
    ImageView mIvLayout;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_ticket)
    ImageView mIvTicket;
    @BindView(R.id.iv_service)
    ImageView mIvService;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinator;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.frame_other)
    FrameLayout mFrameOther;
    /**
     * Pages given to StoreFragmentAdapter, filled by initModelOne or initModelTwo. Template three
     * leaves it empty.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds the fan-menu buttons in the order collect, ticket, service. The index decides each
     * button's angle in showSectorMenu and closeSectorMenu.
     */
    private List<ImageView> mMenus = new ArrayList<>();
    private String mShopId;
    /**
     * Whether the fan menu is open. It is flipped by iv_layout, and the menu items clear it when
     * they close the menu.
     */
    private boolean isShowing = false;
    private TicketPopwindow popWindow;
    @BindView(R.id.top_iv_icon_right02)
    ImageView mTopIvIconRight02;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    private CycleViewPager mShopBanner;
    /**
     * Set true only in getShopDetailSuccess. Until then, every click except the back button
     * returns early.
     */
    private boolean isSuccess = false;
    /**
     * The current tab of template two ("default", "hot" or "new"), or "" for template one. It
     * decides which fragment iv_show_type refreshes.
     */
    private String mTagmode = "";
    private String type;
    /**
     * True only for template three, where the right header icon means collect instead of cart. It
     * also stops cart-count refreshes.
     */
    private boolean isThree = false;
    /**
     * Lets onResume skip its first run, because initData has just started loading and initViews
     * requests the cart count itself.
     */
    private boolean isOncreate = false;
    private StoreGoodsFragment prandProduct;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    private StoreGoodsFragment mProductF;
    private StoreGoodsFragment mProductS;
    private StoreGoodsFragment mProductM;
    @BindView(R.id.iv_show_type)
    ImageView mIvShowTye;
    /**
     * Display mode flipped by iv_show_type before the current list fragment is refreshed.
     */
    private boolean isVertical;

    private ChangeLayoutListener mChangeLayoutListener;

    public boolean isVertical() {
        return isVertical;
    }

    // 店铺模板
    private static final String MODEL_ONE = "1";
    /**
     * Compared against the shoptemplate string from the shop detail result in
     * getShopDetailSuccess.
     */
    private static final String MODEL_TWO = "2";
    public static final String MODEL_THREE = "3";
    private static final int ROWS = 20;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mShopId = intent.getStringExtra("shopId");
            getP().getShopDetail(context, mShopId);
            isOncreate = true;
        }
    }

    private int page = 1;

    /**
     * The argument is the shop's iscollect flag, not a shop id: "1" marks the shop as already
     * collected. Only templates one and two reach this method, after their adapter is set.
     */
    private void initViews(String shopId) {

        // frame_other is the container that template three uses. Hiding it here keeps the tabbed
        // layout in front.
        mFrame.setVisibility(View.VISIBLE);
        mFrameOther.setVisibility(View.GONE);
        // 初始化扇型菜单
        mMenus.add(mIvCollect);
        mMenus.add(mIvTicket);
        mMenus.add(mIvService);
        // 设置是否收藏
        if ("1".equals(shopId)) {
            mIvCollect.setImageResource(R.drawable.pic_has_collect);
            isCollect = true;
        }
        // Banner and cart count are requested only after the template is known. Template three
        // never asks for them.
        getP().getShopBanner(mShopId);
        getP().getShopCartNum();
        // The coupon popup exists only after this line, which is why setTicketData checks it for
        // null.
        popWindow = new TicketPopwindow(context);
        popWindow.setGetShopTicketListener(GoodsActivity.this);
    }

    /**
     * Offers the gift dialog only when agocollect is "0" and isgift is "1". Confirming dismisses
     * the dialog and sends a collect request with 1 as the last argument, while the click handlers
     * pass 2.
     */
    public void getGiftSuccess(GetGiftResult result) {
        if ("0".equals(result.getAgocollect()) && "1".equals(result.getIsgift())) {
            GiftDialog.newInstance().setOnCollectShopListener(new GiftDialog.OnCollectShopListener() {
                @Override
                public void onCollectShopClick(DialogFragment dialog) {
                    dialog.dismiss();
                    getP().setCollectShop(context, mShopId, 1);
                }
            }).show(getSupportFragmentManager(), "giftDialog");
        }
    }

    @Override
    public PGoods newP() {
        return new PGoods();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    protected void onResume() {
        // After the first resume, each return to this screen refreshes the cart badge. Template
        // three skips this, because its header icon shows collect state instead.
        super.onResume();
        if (!isOncreate) {
            if (!isThree) {
                getP().getShopCartNum();
            }
        } else {
            isOncreate = false;
        }
    }

    /**
     * Static entry point. The "shopId" extra is the one initData reads.
     */
    public static void launch(Activity activity, String shopId) {
        Router.newIntent(activity).putString("shopId", shopId).to(GoodsActivity.class).launch();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_iv_icon_right, R.id.iv_layout, R.id.iv_collect, R.id.iv_ticket, R.id.iv_service, R.id.tv_sort, R.id.top_iv_icon_right02, R.id.iv_search, R.id.iv_show_type})
    public void onViewClicked(View view) {
        // Every case except back first checks isSuccess, so taps before the shop details arrive do
        // nothing.
        switch (view.getId()) {
            // 头部左侧返回
            case R.id.top_iv_icon_left:
                finish();
                break;
            // 头部购物车
            case R.id.top_iv_icon_right:
                if (!isSuccess) {
                    return;
                }
                if (BaseApplication.isNetworkAvailable(context)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(this);
                        return;
                    }
                    // In template three, initModelViews turned this header icon into a collect
                    // toggle. The same view therefore collects or uncollects there, and opens the
                    // cart in other templates.
                    if (isThree) {
                        if (isCollect) {
                            getP().setCancelCollect(context, mShopId);
                        } else {
                            getP().setCollectShop(context, mShopId, 2);
                        }
                    } else {
                        ShoppingCarActivity.launch(context);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            // 头部客服
            case R.id.top_iv_icon_right02:
                if (!isSuccess) {
                    return;
                }
                if (BaseApplication.isNetworkAvailable(context)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(this);
                        return;
                    }
                    // The phone number is fetched lazily. The first tap requests it and
                    // getCustomerTelSucess dials. Later taps reuse the cached mTeleUtils.
                    if (StringUtils.isEmpty(mTelephone)) {
                        getP().getCustomerPhone(mShopId);
                    } else {
                        if (mTeleUtils != null) {
                            mTeleUtils.callPhone();
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            // 搜索
            case R.id.iv_search:
                if (!isSuccess) {
                    return;
                }
                if (BaseApplication.isNetworkAvailable(context)) {
                    GoodsSearchActivity.launch(context, "", "shop", "", mShopId);
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            // 排序
            case R.id.tv_sort:
                if (!isSuccess) {
                    return;
                }
                GoodsSortActivity.launch(context, mShopId);
                break;
            // 改变显示方式
            case R.id.iv_show_type:
                if (!isSuccess) {
                    return;
                }
                // The 700 ms debounce keeps a quick double tap from flipping the mode twice and
                // reloading twice.
                if (CommonUtil.isNotFastClick(700)) {
                    // Flipped before the refresh, so the reloaded fragment can read the new value
                    // through isVertical().
                    isVertical = !isVertical;
                    // mTagmode names the visible tab of template two, so only that tab's list
                    // reloads. The empty mode belongs to template one's product list.
                    if (StringUtils.equals(mTagmode, "default")) {
                        if (!Kits.Empty.check(mProductF)) {
                            mProductF.getRefressData();
                        }
                    } else if (StringUtils.equals(mTagmode, "hot")) {
                        if (!Kits.Empty.check(mProductS)) {
                            mProductS.getRefressData();
                        }
                    } else if (StringUtils.equals(mTagmode, "new")) {
                        if (!Kits.Empty.check(mProductM)) {
                            mProductM.getRefressData();
                        }
                    } else if (StringUtils.equals(mTagmode, "")) {
                        prandProduct.getRefressData();
                    }
                    if (isVertical) {
                        // 显示垂直图标
                        mIvShowTye.setImageResource(R.drawable.pic_show_h);
                    } else {
                        // 显示水平图标
                        mIvShowTye.setImageResource(R.drawable.pic_show_m);
                    }
                }
                break;
            // 扇形菜单
            case R.id.iv_layout:
                if (!isSuccess) {
                    return;
                }
                // Opening rotates the toggle from 0 to 45 degrees and fans the buttons out.
                // closeSectorMenu rotates it back. isShowing is flipped after either branch.
                if (!isShowing) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mIvLayout, "rotation", 0f, 45f);
                    animator.setDuration(500);
                    animator.start();
                    showSectorMenu();
                } else {
                    closeSectorMenu();
                }
                isShowing = !isShowing;
                break;
            case R.id.iv_collect:
                if (!isSuccess) {
                    return;
                }
                if (BaseApplication.isNetworkAvailable(context)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(this);
                        return;
                    }
                    // These buttons act only while the menu is open. isShowing is cleared before
                    // closeSectorMenu so the flag matches what the screen shows.
                    if (isShowing) {
                        isShowing = !isShowing;
                        // 收藏店铺
                        if (isCollect) {
                            getP().setCancelCollect(context, mShopId);
                        } else {
                            getP().setCollectShop(context, mShopId, 2);
                        }
                        closeSectorMenu();
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.iv_ticket:
                if (!isSuccess) {
                    return;
                }
                if (BaseApplication.isNetworkAvailable(context)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(this);
                        return;
                    }
                    // The menu closes first, and the coupon popup then opens from getTicketSuccess
                    // or getTicketFail.
                    if (isShowing) {
                        isShowing = !isShowing;
                        closeSectorMenu();
                        // 获取店铺优惠券
                        getP().getTicketList(mShopId);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.iv_service:
                if (!isSuccess) {
                    return;
                }
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(this);
                    return;
                }
                // Closes the menu if it is open, then uses the same lazy phone lookup as the
                // header phone icon.
                if (isShowing) {
                    isShowing = !isShowing;
                    closeSectorMenu();
                }
                if (StringUtils.isEmpty(mTelephone)) {
                    getP().getCustomerPhone(mShopId);
                } else {
                    if (mTeleUtils != null) {
                        mTeleUtils.callPhone();
                    }
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void showSectorMenu() {
        PointF point;
        for (int i = 0; i < mMenus.size(); i++) {
            point = new PointF();
            // Example for i = 1 with three buttons: cos(45 × π/180) ≈ 0.707, so x is about 0.707
            // of the y500 radius. The value then passes through px2dp before it is used as a
            // translation.
            point.x = (float) Math.cos((90 / (mMenus.size() - 1)) * i * (Math.PI / 180)) * CommonUtil.getDimens(R.dimen.y500);
            // The sine is negated because screen y grows downward, so larger angles move the
            // button upward. At 90° x is 0 and y is the full negative radius.
            point.y = (float) -Math.sin((90 / (mMenus.size() - 1)) * i * (Math.PI / 180)) * CommonUtil.getDimens(R.dimen.y500);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(mMenus.get(i), "translationX", 0, (float) DensityUtil.px2dp(context, point.x));
            ObjectAnimator translationY = ObjectAnimator.ofFloat(mMenus.get(i), "translationY", 0, (float) DensityUtil.px2dp(context, point.y));
            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.play(translationX).with(translationY);
            set.start();
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIvLayout.setImageResource(R.drawable.pic_menu_close);
                    mIvCollect.setVisibility(View.VISIBLE);
                    mIvService.setVisibility(View.VISIBLE);
                    mIvTicket.setVisibility(View.VISIBLE);
                }
            }, 180);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void closeSectorMenu() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvLayout, "rotation", 45f, 0f);
        animator.setDuration(500);
        animator.start();
        PointF point;
        for (int i = 0; i < mMenus.size(); i++) {
            point = new PointF();
            point.x = (float) Math.cos((90 / (mMenus.size() - 1)) * i * (Math.PI / 180)) * CommonUtil.getDimens(R.dimen.y500);
            point.y = (float) -Math.sin((90 / (mMenus.size() - 1)) * i * (Math.PI / 180)) * CommonUtil.getDimens(R.dimen.y500);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(mMenus.get(i), "translationX", (float) DensityUtil.px2dp(context, point.x), 0);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(mMenus.get(i), "translationY", (float) DensityUtil.px2dp(context, point.y), 0);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.play(translationX).with(translationY);
            set.start();
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIvCollect.setVisibility(View.GONE);
                    mIvService.setVisibility(View.GONE);
                    mIvTicket.setVisibility(View.GONE);
                    mIvLayout.setImageResource(R.drawable.pic_action_more);
                }
            }, 300);
        }
    }

    /**
     * Enables clicks, stores the template, sets the title and requests gift info before building
     * the layout. A template value other than "1", "2" or "3" builds nothing further, leaving only
     * the title.
     */
    public void getShopDetailSuccess(ShopDetailResult result) {
        isSuccess = true;
        type = CommonUtil.getString(result.getRows().getShoptemplate());
        mTopTvTitleMiddle.setText(CommonUtil.getString(result.getRows().getName()));
        getP().getHasGift(mShopId);
        if (MODEL_ONE.equals(type)) {
            isThree = false;
            // An empty mode makes iv_show_type refresh prandProduct, the only product list in this
            // template.
            mTagmode = "";
            initModelOne(result);
        } else if (MODEL_TWO.equals(type)) {
            isThree = false;
            initModelTwo(result);
        } else if (MODEL_THREE.equals(type)) {
            isThree = true;
            initModelThree(result);
        }
    }

    /**
     * Builds two pages: a StoreGoodsFragment created with 1, and a detail fragment.
     * setupWithViewPager comes before setAdapter so the tabs are built from the adapter's titles.
     * Their views are then replaced with the adapter's custom views.
     */
    private void initModelOne(ShopDetailResult result) {
        prandProduct = StoreGoodsFragment.newInstance(1, mShopId);
        GoodsDetailFragment goodsDetailFragment = GoodsDetailFragment.newInstance(mShopId, "3", null, null);
        String[] titles = new String[]{"品牌产品", "品牌故事"};
        mFragments.add(prandProduct);
        mFragments.add(goodsDetailFragment);
        mToblayout.setupWithViewPager(mViewpager);
        StoreFragmentAdapter adapter = new StoreFragmentAdapter(getSupportFragmentManager(),
                mFragments, titles, context);
        mViewpager.setAdapter(adapter);
        initViews(CommonUtil.getString(result.getRows().getIscollect()));
        // getTabAt returns a tab for each index here, because the tabs were created from the same
        // adapter whose titles drive this loop.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mToblayout.getTabAt(i);
            tab.setCustomView(adapter.getCustomView(i));
            //设置默认选中
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_iv).setSelected(true);
                tab.getCustomView().findViewById(R.id.tab_tv).setSelected(true);
            }
        }
        // Custom tab views do not follow the tab's selected state on their own. Icon and text are
        // toggled here and the pager is moved to the tapped position.
        mToblayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_iv).setSelected(true);
                tab.getCustomView().findViewById(R.id.tab_tv).setSelected(true);
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_iv).setSelected(false);
                tab.getCustomView().findViewById(R.id.tab_tv).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds four pages: StoreGoodsFragment instances created with 2, 3 and 4, then the detail
     * fragment. The sort button is shown only in this template.
     */
    private void initModelTwo(ShopDetailResult result) {
        mTvSort.setVisibility(View.VISIBLE);
        mProductF = StoreGoodsFragment.newInstance(2, mShopId);
        mProductS = StoreGoodsFragment.newInstance(3, mShopId);
        mProductM = StoreGoodsFragment.newInstance(4, mShopId);

        GoodsDetailFragment goodsDetailFragment = GoodsDetailFragment.newInstance(mShopId, "3", null, null);
        String[] titles = new String[]{"推荐", "热度", "新品", "关于"};
        mFragments.add(mProductF);
        mFragments.add(mProductS);
        mFragments.add(mProductM);
        mFragments.add(goodsDetailFragment);
        mToblayout.setupWithViewPager(mViewpager);
        StoreFragmentAdapter adapter = new StoreFragmentAdapter(getSupportFragmentManager(),
                mFragments, titles, context);
        mViewpager.setAdapter(adapter);
        // A limit of 4 keeps every page alive, so swiping back does not rebuild a list.
        mViewpager.setOffscreenPageLimit(4);
        // Starts as "default" because the pager opens on page 0, and onPageSelected does not fire
        // for that first page.
        mTagmode = "default";
        initViews(CommonUtil.getString(result.getRows().getIscollect()));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page positions to modes. The about page at position 3 falls into default,
                // so toggling the layout there refreshes the recommended list.
                switch (position) {
                    case 0:
                        mTagmode = "default";
                        break;
                    case 1:
                        mTagmode = "hot";
                        break;
                    case 2:
                        mTagmode = "new";
                        break;
                    default:
                        mTagmode = "default";
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 模板三：只显示店铺详情
    private void initModelThree(ShopDetailResult result) {
        // No tabs, banner or cart request here, because initViews is not called. The detail
        // fragment is added straight into frame_other.
        initModelViews(result);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_other, GoodsDetailFragment.newInstance(
                mShopId, "3", null, null));
        transaction.commit();
    }

    // 该模板头部两个图标不一致
    private void initModelViews(ShopDetailResult result) {
        // Swaps the visible container and gives the right header icons collect and phone images.
        // The click handler then treats them as collect and phone actions because isThree is true.
        mFrame.setVisibility(View.GONE);
        mFrameOther.setVisibility(View.VISIBLE);
        mTopIvIconRight.setVisibility(View.VISIBLE);
        mTopIvIconRight02.setVisibility(View.VISIBLE);
        mTopIvIconRight.setImageResource(R.drawable.pic_collect);
        mTopIvIconRight02.setImageResource(R.drawable.pic_phone);

        String iscollect = CommonUtil.getString(result.getRows().getIscollect());
        // Only "1" or "0" change isCollect. Any other value keeps its current value, which starts
        // as false.
        if ("1".equals(iscollect)) {
            isCollect = true;
        } else if ("0".equals(iscollect)) {
            isCollect = false;
        }
        setTopCollect(isCollect);
    }

    /**
     * Used when this template is built, and by setCollect when isThree is true. It keeps the
     * header icon in step with isCollect.
     */
    private void setTopCollect(boolean isCollect) {
        if (isCollect) {
            mTopIvIconRight.setImageResource(R.drawable.yishoucang);
        } else {
            mTopIvIconRight.setImageResource(R.drawable.pic_collect);
        }
    }

    /**
     * Pads the image list to size + 2 by putting the last image first and the first image last, so
     * the cycling pager can wrap around. Example: rows A, B, C give views C, A, B, C, A. The
     * unpadded rows go to setData for click handling. An empty result configures nothing.
     */
    public void getShopBannerSuccess(ShopBannerResult result) {
        mShopBanner = (CycleViewPager) getSupportFragmentManager()
                .findFragmentById(R.id.shop_banner);
        int size = result.getRows().size();
        if (size > 0) {
            List<ImageView> views = new ArrayList<>();
            // 首位放最后一张图片
            String url = CommonUtil.getImgUrl(result.getRows().get(size - 1).getImgurl());
            views.add(ViewFactory.getImageView(context, url));
            for (int i = 0; i < size; i++) {
                String url0 = CommonUtil.getImgUrl(result.getRows().get(i).getImgurl());
                views.add(ViewFactory.getImageView(context, url0));
            }
            // 末位放第一张图片
            String url1 = CommonUtil.getImgUrl(result.getRows().get(0).getImgurl());
            views.add(ViewFactory.getImageView(context, url1));

            //循环滚动
            mShopBanner.setCycle(true);
            //设置轮播
            mShopBanner.setWheel(true);
            //设置轮播时间
            mShopBanner.setTime(3000);
            //设置圆点指示图标组居中显示
            mShopBanner.setIndicatorCenter();
            //设置图片循环切换
            mShopBanner.setData(views, result.getRows(), new CycleViewPager.ImageCycleViewListener() {
                @Override
                public void onImageClick(ShopBannerResult.RowsBean info, int postion, View imageView) {
                    // Empty types are ignored, and numbers other than 1 to 4 fall through the
                    // switch. Type 1 builds a static page from the target value. Type 2 opens the
                    // target as a web address. Type 3 opens goods detail by goods id with "1", and
                    // type 4 by book id with "0".
                    if (StringUtils.isEmpty(info.getType())) {
                        return;
                    }
                    switch (Integer.parseInt(info.getType())) {
                        //广告位 类型1,2,3,4
                        case 1:
                            String t = info.getTarget();
                            WebActivity.launch(context, "https://shop.example:9090/bookscity/userfiles/static-html/mallshop/" + t + ".html", "");
                            break;
                        case 2:
                            WebActivity.launch(context, info.getTarget(), "");
                            break;
                        case 3:
                            GoodsDetailActivity.launch(context, info.getGoodsId(), "1");
                            break;
                        case 4:
                            GoodsDetailActivity.launch(context, info.getBookId(), "0");
                            break;
                    }
                }
            });
        }
    }

    /*****************************购物车相关*************************/
    public void getCartNumSuccess(String count) {
        mTopIvIconRight.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(count)) {
            mTopIvIconRight.setImageResource(R.drawable.pic_shopping_car);
        } else {
            XLog.e("getShopCartNum", "设置值成功！！！！！！！！！！！！", new Object[0]);
            if (Integer.parseInt(count) > 0) {
                mTopIvIconRight.setImageResource(R.drawable.nav_shoppingtrolley_reddot);
            } else {
                mTopIvIconRight.setImageResource(R.drawable.pic_shopping_car);
            }
        }
    }

    public void getCartNumFail(NetError error) {
        // On failure the plain cart icon is shown, so an earlier red dot does not stay after an
        // error.
        mTopIvIconRight.setImageResource(R.drawable.pic_shopping_car);
    }
    /*****************************购物车相关*************************/

    /*****************************收藏模块*************************/

    private boolean isCollect = false;

    /**
     * Result callback for collect and uncollect requests. Template three updates the header icon,
     * and the other templates update the fan-menu button.
     */
    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
        if (isThree) {
            setTopCollect(this.isCollect);
        } else {
            if (isCollect) {
                mIvCollect.setImageResource(R.drawable.pic_has_collect);
            } else {
                mIvCollect.setImageResource(R.drawable.pic_collect_p);
            }
        }
    }

    /*****************************收藏模块*************************/

    /*****************************优惠券相关************************/
    public void getTicketSuccess(TicketListResult result) {
        // An empty list still goes to the popup, so it opens and shows no coupons instead of
        // failing silently. getTicketFail does the same.
        if (result.getRows().size() > 0) {
            setTicketData(result.getRows());
        } else {
            setTicketData(new ArrayList<TicketListResult.RowsBean>());
        }
    }

    private void setTicketData(List<TicketListResult.RowsBean> data) {
        // The popup is anchored to the collect button in the fan menu. Nothing shows when
        // initViews never ran, as in template three.
        if (popWindow != null) {
            popWindow.setData(data);
            popWindow.show(mIvCollect);
        }
    }

    public void getTicketFail(NetError error) {
        setTicketData(new ArrayList<TicketListResult.RowsBean>());
    }

    @Override
    public void clickGetTicket(String couponid) {
        getP().getTicket(context, couponid);
    }
    /*****************************优惠券相关************************/

    /*****************************客服相关*************************/

    private String mTelephone;
    private CustomerTelephoneService mTeleUtils;

    public void getCustomerTelSucess(String telephone) {
        // An empty number shows a toast and leaves mTelephone unset, so the next tap asks the
        // presenter again. Otherwise the number is cached and dialled right away.
        if (StringUtils.isEmpty(telephone)) {
            ToastUtils.showShort("该店铺暂时不支持客服服务");
            return;
        }
        mTelephone = telephone;
        mTeleUtils = new CustomerTelephoneService(this, mTelephone);
        mTeleUtils.callPhone();
    }

    /*****************************客服相关*************************/

    public void showError(NetError error, int action) {
        if (error != null) {
            int type = error.getType();
            switch (type) {
                //暂无数据
                case 0:
                    ToastUtils.showShort("暂无数据");
                    break;
                //网络异常
                case 204:
                    ToastUtils.showShort("网络连接异常");
                    break;
                //异地登录
                case -5:
                    // Clears local user data and calls exitHx before the dialog. The dialog's
                    // right button then returns to MainActivity.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login),
                            "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(GoodsActivity.this);
                                }
                            }, null);
                    break;
                //需要登录
                case -4:
                    LoginActivity.launch(this);
                    break;
                //其他异常
                default:
                    if (action == 0) {
                        ToastUtils.showShort("获取店铺信息失败");
                    } else {
                        if (1 == action) {
                            ToastUtils.showToast(context, "收藏失败", 1500);
                        } else if (2 == action) {
                            ToastUtils.showToast(context, "取消收藏失败", 1500);
                        } else {
                            ToastUtils.showShort(getString(R.string.resolving_error));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    /*********************EventBus**********************/
    @Override
    public boolean useEventBus() {
        return true;
    }

    public void setChangeLayoutListener(ChangeLayoutListener changeLayoutListener) {
        mChangeLayoutListener = changeLayoutListener;
    }

    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<GoodsCartEvent>() {
            @Override
            public void onEvent(GoodsCartEvent t) {
                if (TagUtils.GOODS_CART_HAS == t.getTag() && !isThree) {
                    // 购物车有变化，显示红点
                    getCartNumSuccess("4");
                }
            }
        });
    }

    public interface ChangeLayoutListener {
        void setLayoutStyle();
    }
}
