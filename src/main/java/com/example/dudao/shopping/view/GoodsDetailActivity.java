/*
 * Shows the detail page for one item, either a goods item (goodsType "1") or a book (goodsType
 * "0"), identified by the id in the launch intent. initData registers the Weibo share handler and
 * asks the presenter for the matching detail. goodsDetailSuccess then fills the shared name, shop,
 * image and collect fields, sets hasData and builds the three tabs, or opens the sold-out screen
 * and finishes when the item is not shown. Every bottom-bar action except back first needs a
 * stored user id and then hasData, so until a detail load succeeds it does nothing beyond the
 * login redirect. Spec, unit, spec id, count and price chosen in the pop-up arrive through the
 * event bus in bindEvent and feed checkStock, and setBuyOrAddType either builds a signed order
 * request or adds to the cart.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.GoodsSpecEvent;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.shopping.CustomerTelephoneService;
import com.example.dudao.shopping.model.resultModel.BooksDetailResult;
import com.example.dudao.shopping.model.resultModel.GoodsDetailResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.submitModel.OrderMenuSubmit;
import com.example.dudao.shopping.present.PGoodsDetail;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.PopWindowManager;
import com.example.dudao.widget.SharePopwindow;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two GoodsMsgFragment callbacks, setCartNum and onLookComment; goodsDetailSuccess
 * registers this activity on the first tab fragment so that fragment can reach them.
 */
public class GoodsDetailActivity extends XActivity<PGoodsDetail> implements GoodsMsgFragment.addCartSuccessListeren, GoodsMsgFragment.OnLookGoodsCommentListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_goods_car)
    TextView mTvGoodsCar;
    @BindView(R.id.tv_add_car)
    TextView mTvAddCar;
    @BindView(R.id.tv_pay_now)
    TextView mTvPayNow;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    private XFragmentAdapter adapter;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles in pager order: item, details, comments. onLookComment relies on the comments tab
     * being index 2, so reordering these also means changing that index.
     */
    private String[] titles = {"商品", "详情", "评论"};
    private PopWindowManager popWindowManager;
    private String shopId;
    private String mTelephone;
    private CustomerTelephoneService mTeleUtils;
    /**
     * The add-to-cart paths refuse once currentCarNum reaches this value. For example, a reported
     * cart total of 50 gives the full-cart toast instead of a stock check.
     */
    private int shoppingCartMaxNum = 50;
    /**
     * Last cart total parsed in getCartNumSuccess. It stays 0 until a non-empty count arrives, and
     * an empty count or a failed request leaves the previous value in place.
     */
    private int currentCarNum = 0;
    /**
     * isCollect holds the item's collect flag and collectTag is "0". When the two are equal the
     * item counts as not collected, so a tap adds it and the empty icon is shown; any other value
     * means collected.
     */
    private String isCollect = "0";
    private String collectTag = "0";
    private String goodsType;
    /**
     * Mode value copied from the detail row's getmode field in goodsDetailSuccess. It goes into
     * the order submit built by setBuyOrAddType and is passed to the order screen.
     */
    private String getModel = "2";
    /**
     * Spec selection state, empty until a GOODS_SPEC_SELECT event arrives. When spec id, unit and
     * spec are all empty, a goods item counts as unselected and the buy and cart buttons open the
     * pop-up instead.
     */
    private String mUnit = "";//单位
    private String mSpec = "";//规格
    private String mSpecId = "";//规格id
    private String mNnm = "";//数量
    private double mPrice;//价格
    private String goodsId;//商品ID
    /**
     * Gate for the bottom-bar actions. It is set at the top of goodsDetailSuccess and nothing in
     * this class sets it back to false.
     */
    private boolean hasData = false;//是否有数据
    private String goodsName = "";//商品名称
    private String goodsSpe = "";//商品描述
    private String imgUrl;//商品主图
    private String mShopName;//店铺名称
    /**
     * Created on the first share tap and then reused, so the ShareBean keeps the name, image and
     * description present at that first tap.
     */
    private SharePopwindow shareP;//分享面板

    /**
     * Listener for QQ share results. It is handed both to the share panel and to
     * Tencent.onActivityResultData. A completed share reports goodsId with the code "0100", the
     * same code the Weibo success path sends.
     */
    private IUiListener mQQShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            getP().shareContent(goodsId, "0100");
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("分享取消");
        }
    };
    //微博分享
    private WbShareHandler mWeiBoShare;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sharing is set up whenever an intent exists. A goodsType other than "1" or "0" requests
        // no detail, so hasData stays false and the bottom bar only ever redirects to login.
        if (getIntent() != null) {
            //新浪微博
            WbSdk.install(GoodsDetailActivity.this, new AuthInfo(GoodsDetailActivity.this,
                    "YOUR_WEIBO_APP_KEY", "http://www.baidu.com", null));
            mWeiBoShare = new WbShareHandler(GoodsDetailActivity.this);
            mWeiBoShare.registerApp();
            goodsId = getIntent().getStringExtra("goodsId");
            goodsType = getIntent().getStringExtra("goodsType");
            if ("1".equals(goodsType)) {//精品请求
                getP().getGoodsDetail(goodsId);
            } else if ("0".equals(goodsType)) {//书城请求
                getP().getBooksDetail(goodsId);
            }
        }

    }

    @Override
    public PGoodsDetail newP() {
        return new PGoodsDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is re-read on every resume, so coming back from the cart screen refreshes
        // the cart icon and the count used for the 50-item limit.
        getP().getShopCartNum();
    }

    @OnClick({R.id.iv_back, R.id.tv_service, R.id.tv_collect, R.id.tv_goods_car, R.id.tv_add_car, R.id.tv_pay_now, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Without a user id this opens login. With data, the path segment is share_goods
                // for goods and share_book for books; any other type leaves it empty, giving a URL
                // of the form base/"/"goodsId.html.
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(this);
                } else {
                    if (hasData) {
                        if (shareP == null) {
                            String uri = "";
                            if ("1".equals(goodsType)) {//精品分享
                                uri = "share_goods";
                            } else if ("0".equals(goodsType)) {//书城分享
                                uri = "share_book";
                            }
                            String webUrl = "https://shop.example:9090/bookscity/app/mainservice/" + uri + "/" + goodsId + ".html";
                            ShareBean bean = new ShareBean()
                                    .setSort(2)
                                    .setTitle(goodsName)
                                    .setWebUrl(webUrl)
                                    .setGoodsType(goodsType)
                                    .setGoodsId(goodsId)
                                    .setGoodsName(goodsName)
                                    .setGoodsPic(imgUrl)
                                    .setGoodsDes(goodsSpe)
                                    .setWhichModel("0");
                            shareP = new SharePopwindow(this, bean, mWeiBoShare,mQQShareListener);
                        }
                        shareP.show(mIvShare, true);
                    }

                }
                break;
            case R.id.tv_service:
                // The network is checked before login. The first tap with no known number asks the
                // presenter for the shop's phone, and getCustomerTelSucess then dials it. Later
                // taps reuse mTeleUtils.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(context);
                    } else {
                        if (hasData) {
                            if (StringUtils.isEmpty(mTelephone)) {
                                getP().getCustomerPhone(shopId);
                            } else {
                                if (mTeleUtils != null) {
                                    mTeleUtils.callPhone();
                                }
                            }
                        }

                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.tv_collect:
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(this);
                } else {
                    if (hasData) {
                        // A flag equal to "0" means not yet collected, so this adds the item; any
                        // other value cancels. setCollect keeps the flag and the icon in line with
                        // this test.
                        if (collectTag.equals(isCollect)) {//添加收藏
                            getP().setCollect(context, goodsType, goodsId);
                        } else {//取消收藏
                            getP().setCancelCollect(context, goodsType, goodsId);

                        }
                    }
                }
                break;
            case R.id.tv_goods_car:
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(this);
                } else {
                    if (hasData) {
                        ShoppingCarActivity.launch(context);
                    }

                }
                break;
            case R.id.tv_add_car://加入购物车
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(this);
                } else {
                    if (hasData) {
                        if ("1".equals(goodsType)) {
                            // A goods item needs a chosen spec first. The pop-up's choice comes
                            // back through bindEvent, which runs the same stock check. Books skip
                            // specs: they send count "1" and use goodsId in the spec-id position.
                            if (StringUtils.isEmpty(mSpecId) && StringUtils.isEmpty(mUnit) && StringUtils.isEmpty(mSpec)) {
                                //若是未选择规格，则弹出popWindow选择
                                popWindowManager.show(mLlBottomLayout);
                            } else {
                                // Only the add-to-cart path checks the cart limit here; buy-now
                                // goes straight to the stock check.
                                if (currentCarNum >= shoppingCartMaxNum) {
                                    ToastUtils.showShort("您的购物车已满,先删除几个吧");
                                } else {//加入购物车
                                    // The last argument mirrors setBuyOrAddType's flag: false
                                    // means add to cart and true means buy now.
                                    getP().checkStock(mNnm, mSpecId, goodsType, false);
                                }
                            }
                        } else if ("0".equals(goodsType)) {
                            getP().checkStock("1", goodsId, goodsType, false);
                        }
                    }
                }

                break;
            case R.id.tv_pay_now:
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    // Unlike the other buttons, buy-now shows a not-logged-in toast before opening
                    // login.
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.launch(this);
                } else {
                    if (hasData) {
                        //立即购买
                        if ("1".equals(goodsType)) {
                            if (StringUtils.isEmpty(mSpecId) && StringUtils.isEmpty(mUnit) && StringUtils.isEmpty(mSpec)) {
                                //若是未选择规格，则弹出popWindow选择
                                popWindowManager.show(mLlBottomLayout);
                            } else {
                                getP().checkStock(mNnm, mSpecId, goodsType, true);
                            }
                        } else if ("0".equals(goodsType)) {
                            getP().checkStock("1", goodsId, goodsType, true);
                        }
                    }

                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.ll_top_bar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The extra keys "goodsId" and "goodsType" must match the ones read in initData.
     */
    public static void launch(Activity context, String goodsId, String goodsType) {
        Router.newIntent(context)
                .putString("goodsId", goodsId)
                .putString("goodsType", goodsType)
                .to(GoodsDetailActivity.class)
                .launch();
    }

    //商品详情请求成功
    public void goodsDetailSuccess(GoodsDetailResult goodsDetailResult, BooksDetailResult booksDetailResult) {
        // hasData is set before the sold-out check, so it becomes true even when this screen is
        // about to finish.
        hasData = true;
        GoodsDetailFragment fragment2 = GoodsDetailFragment.newInstance(goodsId, goodsType, goodsDetailResult, booksDetailResult);
        GoodsCommentFragment fragment3 = GoodsCommentFragment.newInstance(goodsId);
        // showHide starts empty, so if both results are null it is not "1" and the item is treated
        // as sold out.
        String showHide = "";//商品是否有效： 1是有效，其他都是无效
        if (goodsDetailResult != null) {
            shopId = goodsDetailResult.getRows().getShopId();
            goodsName = goodsDetailResult.getRows().getName();
            // An empty synopsis leaves goodsSpe at its previous value, which is "" on the first
            // load. The book branch does the same with its description.
            if (!Kits.Empty.check(goodsDetailResult.getRows().getSynopsis())) {
                goodsSpe = goodsDetailResult.getRows().getSynopsis();
            }
            imgUrl = CommonUtil.getString(goodsDetailResult.getRows().getImgurl());
            mShopName = CommonUtil.getString(goodsDetailResult.getRows().getShopName());
            showHide = CommonUtil.getString(goodsDetailResult.getRows().getShowhide());
        } else if (booksDetailResult != null) {
            shopId = booksDetailResult.getRows().getShopId();
            goodsName = booksDetailResult.getRows().getName();
            if (!Kits.Empty.check(CommonUtil.getString(booksDetailResult.getRows().getDescribes()))) {
                goodsSpe = booksDetailResult.getRows().getDescribes();
            }
            imgUrl = CommonUtil.getString(booksDetailResult.getRows().getPicture());
            mShopName = CommonUtil.getString(booksDetailResult.getRows().getShopName());
            showHide = CommonUtil.getString(booksDetailResult.getRows().getShowhide());
        }
        // The first fragment is built only after shopId is filled, because it takes shopId.
        GoodsMsgFragment fragment1 = GoodsMsgFragment.newInstance(goodsId, shopId, goodsType, goodsDetailResult, booksDetailResult);
        //如果商品无效
        if (!"1".equals(showHide)) {
            GoogsSoldOutActivity.launch(context);
            finish();
            return;
        }
        // The order of these adds must match the titles array, since XFragmentAdapter receives
        // both lists together.
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        adapter = new XFragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewpager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewpager);
        // setupWithViewPager already links tabs and pages. This listener also switches pages on
        // tab selection, with smoothScroll set to false.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition(), false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A goods item reads its mode and collect flag from the goods row and builds the spec
        // pop-up, which also sets the collect icon. A book has no pop-up, so only the icon is set.
        if ("1".equals(goodsType)) {
            getModel = CommonUtil.getString(goodsDetailResult.getRows().getGetmode());
            isCollect = CommonUtil.getString(goodsDetailResult.getRows().getIscollect());
            initPopView(goodsDetailResult);
        } else if ("0".equals(goodsType)) {
            getModel = CommonUtil.getString(booksDetailResult.getRows().getGetmode());
            isCollect = CommonUtil.getString(booksDetailResult.getRows().getIscollect());
            setCollectIcon();
        }
        // Registers this activity for the cart-count and look-comment callbacks of the first tab.
        if (fragment1 != null) {
            fragment1.setShopCallBack(this);
            fragment1.setOnLookGoodsCommentListener(this);
        }
        // Requested last, once the page content and tabs are in place.
        getP().getScanNum(goodsId, goodsType);
    }

    //商品详情请求失败
    public void goodsDetailError(NetError error, int opType) {
        // A null error is ignored. Type -4 reopens login, 204 shows a network toast, and -5 clears
        // the stored user and hx session and then shows a dialog whose right button opens
        // MainActivity.
        if (error != null) {
            switch (error.getType()) {
                case -4:
                    LoginActivity.launch(this);
                    break;
                case 204:
                    ToastUtils.showShort("网络连接异常");
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login)
                            , "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(GoodsDetailActivity.this);
                                }
                            }, null);
                    break;
                default:
                    // For other error types, opType picks the toast: 0 or 1 for detail loading, 2
                    // for collect, 3 for cancel collect, 5 for add to cart. Any other opType, such
                    // as 4, gets the generic resolving-error text.
                    if (opType == 0 || 1 == opType) {
                        ToastUtils.showShort("获取商品详情失败");
                    } else if (2 == opType) {
                        ToastUtils.showToast(context, "收藏失败", 1500);
                    } else if (3 == opType) {
                        ToastUtils.showToast(context, "取消收藏失败", 1500);
                    } else if (5 == opType) {
                        ToastUtils.showToast(context, "加入购物车失败", 1500);
                    } else {
                        ToastUtils.showShort(getString(R.string.resolving_error));
                    }
                    break;
            }

        }
    }

    //获取客服电话成功
    public void getCustomerTelSucess(String telephone) {
        // An empty number shows a toast and leaves mTelephone empty, so the next service tap asks
        // the presenter again.
        if (StringUtils.isEmpty(telephone)) {
            ToastUtils.showShort("该店铺暂时不支持客服服务");
            return;
        }
        mTelephone = telephone;
        mTeleUtils = new CustomerTelephoneService(GoodsDetailActivity.this, mTelephone);
        mTeleUtils.callPhone();
    }

    private void initPopView(GoodsDetailResult goodsDetailResult) {
        // Built with the current selection fields, which are empty and zero on the first load.
        // Goods clicks call show on this manager, and only goods items create it.
        popWindowManager = new PopWindowManager(context, mNnm, mSpec, mSpecId, mPrice, "1");
        setCollectAndPop(goodsDetailResult);

    }

    /**
     * 弹出框规格数据
     */
    private void setCollectAndPop(GoodsDetailResult goodsDetailResult) {
        setCollectIcon();
        if (popWindowManager != null) {
            popWindowManager.setArtGoodsData(goodsDetailResult.getRows());
        }
    }

    //设置收藏的图标
    private void setCollectIcon() {
        // Compares the flag with "0": equal shows the not-collected icon, anything else the
        // collected one.
        if (collectTag.equals(isCollect)) {//未收藏
            Drawable drawable = getResources().getDrawable(R.drawable.pic_detail_collect);
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {//已收藏
            Drawable drawable = getResources().getDrawable(R.drawable.yishoucang);
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    //设置收藏
    public void setCollect(boolean isCollect) {
        // Writes "1" or "0" so the tv_collect branch and setCollectIcon agree with the icon shown
        // here.
        if (isCollect) {//收藏成功
            this.isCollect = "1";
            Drawable drawable = getResources().getDrawable(R.drawable.yishoucang);
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {//取消收藏成功
            this.isCollect = "0";
            Drawable drawable = getResources().getDrawable(R.drawable.pic_detail_collect);
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    //获取购物车数量成功
    public void getCartNumSuccess(String totalNum) {
        // An empty total only resets the icon and keeps currentCarNum. Otherwise the string is
        // parsed: "3" sets currentCarNum to 3 and shows the red icon, while "0" sets it to 0 and
        // shows the plain icon.
        if (StringUtils.isEmpty(totalNum)) {
            Drawable drawable = getResources().getDrawable(R.drawable.pic_detail_car);
            mTvGoodsCar.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            currentCarNum = Integer.parseInt(totalNum);
            if (Integer.parseInt(totalNum) > 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.pic_detail_car_red);
                mTvGoodsCar.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.pic_detail_car);
                mTvGoodsCar.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }

    //获取购物车数量失败
    public void getCartNumFail(NetError error) {
        // A failed count resets the icon to plain but keeps the last currentCarNum, so the cart
        // limit still uses that value.
        Drawable drawable = getResources().getDrawable(R.drawable.pic_detail_car);
        mTvGoodsCar.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * 立即购买或者加入购物车
     *
     * @param shoppingCar true 立即购买，false 加入购物车
     */
    public void setBuyOrAddType(String carNum, String mSpecId, String shopId, boolean shoppingCar) {
        // The parameters shopId and mSpecId hide the fields of the same names. Buy-now builds a
        // one-shop, one-item order, signed over the user id, pfkey and a fresh 32-character random
        // key.
        if (shoppingCar) {//立即购买
            String key = CommonRandom.createRandom(false, 32);
            String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key});
            ArrayList<OrderMenuSubmit.DataBean.ShopBean> shopBeans = new ArrayList<>();
            ArrayList<OrderMenuSubmit.DataBean.ShopBean.GoodsBean> goodsBeans = new ArrayList<>();
            //单个商品立即购买
            goodsBeans.add(new OrderMenuSubmit.DataBean.ShopBean.GoodsBean(mSpecId,
                    shopId, carNum));
            // The ShopBean receives the field this.shopId, taken from the detail result, and also
            // the shopId parameter; these can be different values.
            shopBeans.add(new OrderMenuSubmit.DataBean.ShopBean(this.shopId, shopId, "",
                    "", goodsBeans));
            OrderMenuSubmit menuSubmit = new OrderMenuSubmit(new OrderMenuSubmit.DataBean("", getModel, "", shopBeans), sign, key);

            // getOrderMenuSuccess then opens GoodsOrderActivity with the result, getModel and "0".
            getP().getOrderData(context, menuSubmit);
        } else {//加入购物车
            getP().setAddCart(context, mSpecId, shopId, carNum);
        }
    }

    //获取订单数据成功
    public void getOrderMenuSuccess(OrderMenuResult result) {
        // Passes the same getModel value that went into the order submit.
        GoodsOrderActivity.launch(context, result, getModel, "0");
    }

    //获取订单数据失败
    public void getOrderMenuFail(NetError error) {

    }

    //加入购物车成功
    @Override
    public void setCartNum(String totalNum) {
        // Reuses getCartNumSuccess, so the add-to-cart callback updates both the cart icon and
        // currentCarNum.
        getCartNumSuccess(totalNum);
    }

    @Override
    public boolean useEventBus() {
        // Returns true so the base activity uses the event bus for this screen; bindEvent sets up
        // the subscription.
        return true;
    }

    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<GoodsSpecEvent>() {
            @Override
            public void onEvent(GoodsSpecEvent specEvent) {
                // The selection fields are stored for every GOODS_SPEC_SELECT event. A stock check
                // follows only when the event type is "1".
                if (TagUtils.GOODS_SPEC_SELECT == specEvent.getTag()) {
                    //规格
                    mSpec = specEvent.getSpecContent();
                    //单位
                    mUnit = specEvent.getUnit();
                    //款式(规格id)
                    mSpecId = specEvent.getSpecId();
                    //购买数量
                    mNnm = specEvent.getNum();
                    //价格
                    mPrice = specEvent.getPrice();
                    //是否是直接购买
                    boolean isNowBuy = specEvent.isNowBuy();
                    if ("1".equals(specEvent.getType())) {
                        if (isNowBuy) {//立即购买
                            getP().checkStock(mNnm, mSpecId, goodsType, isNowBuy);
                        } else {//购物车
                            // The pop-up's add-to-cart path repeats the cart-limit check that the
                            // tv_add_car click applies; buy-now skips it.
                            if (currentCarNum >= shoppingCartMaxNum) {
                                ToastUtils.showShort("您的购物车已满,先删除几个吧");
                            } else {//加入购物车
                                getP().checkStock(mNnm, mSpecId, goodsType, isNowBuy);
                            }
                        }
                    }
                }
            }
        });
    }


    //QQ和微博分享结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same result intent goes to both share SDKs. QQ results reach mQQShareListener, and
        // Weibo results are handled only if initData created mWeiBoShare.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareListener);
        if (mWeiBoShare != null) {
            mWeiBoShare.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    // A Weibo success reports the share with the same "0100" code as the QQ
                    // listener.
                    getP().shareContent(goodsId, "0100");
                    ToastUtils.showShort("分享成功");
                }

                @Override
                public void onWbShareCancel() {
                    ToastUtils.showShort("分享取消");
                }

                @Override
                public void onWbShareFail() {
                    ToastUtils.showShort("分享失败");
                }
            });
        }
    }

    //查看商品评论(评论模块)
    @Override
    public void onLookComment() {
        // Index 2 is the comments tab in the titles order. The null check covers a view that is
        // not bound.
        if (mViewpager != null) {
            mViewpager.setCurrentItem(2);
        }
    }
}
