/*
 * Presenter behind the home fragment. Each public method builds a request model, serializes it to
 * JSON with Gson, sends it through the Api service and hands the parsed reply to HomeFragment.
 * Every call runs the same pipeline of XApi's response transformer, its scheduler and the view's
 * lifecycle binding, so replies arriving after the fragment is gone are not delivered. The
 * presenter keeps no state of its own: shop list replies get a computed page count, the coin ratio
 * goes to SpUtils instead of the view, and the notice query is sent only when the phone-state
 * permission is already granted.
 */
package com.example.dudao.guide.present;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.guide.fragment.HomeFragment;
import com.example.dudao.guide.model.HotShopResult;
import com.example.dudao.guide.model.NoticeMsgSubmit;
import com.example.dudao.guide.model.NoticeResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.shopping.model.resultModel.CoinRatioResult;
import com.example.dudao.shopping.model.resultModel.ShopBannerResult;
import com.example.dudao.shopping.model.resultModel.ShopResult;
import com.example.dudao.shopping.model.submitModel.FirstShopListSubmit;
import com.example.dudao.shopping.model.submitModel.NearBySubmit;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.PhoneUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

import java.util.List;

public class PFragmentHome extends XPresent<HomeFragment> {
    /**
     * 获取好店推荐列表
     */
    public void getShopList(final int page, final int rows, Activity activity) {
        // The loading dialog is optional: with a null activity nothing is shown, while both
        // callbacks still call LoadingUtil.close.
        if (activity != null) {
            LoadingUtil.show(activity);
        }
        // Page and rows are sent as strings, together with the stored user id.
        FirstShopListSubmit model = new FirstShopListSubmit(new FirstShopListSubmit.DataBean("" + page, "" + rows, SpUtils.getUserId()));
        String json = new Gson().toJson(model);
        Api.getGankService().getFirstShopList(json)
                .compose(XApi.<ShopResult>getApiTransformer())
                .compose(XApi.<ShopResult>getScheduler())
                .compose(getV().<ShopResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().getShopError(error);
                        XLog.e("getAddressList", error.getMessage());
                    }

                    @Override
                    public void onNext(ShopResult shopResult) {
                        LoadingUtil.close();
                        int total = shopResult.getTotal();
                        // Ceiling division turns the item total into a page count: total 25 with
                        // rows 10 gives (25 + 9) / 10 = 3, total 20 gives 2, and total 0 gives 0.
                        int totalPage = (total + rows - 1) / rows;
                        // The requested page is passed back unchanged next to the computed page
                        // count.
                        getV().showShopData(shopResult, page, totalPage);
                    }
                });
    }

    /**
     * 获取附近店铺
     */
    public void getLocationShop(String longitude, String latitude) {
        NearBySubmit model = new NearBySubmit(new NearBySubmit.DataBean(longitude, latitude));
        String json = new Gson().toJson(model);
        Api.getGankService().getNearByShop(json)
                .compose(XApi.<ShopResult>getApiTransformer())
                .compose(XApi.<ShopResult>getScheduler())
                .compose(getV().<ShopResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Unlike a success, a failure always reaches the view.
                        getV().setNearByFail(error);
                        XLog.e("getLocationShop", error.getMessage());
                    }

                    @Override
                    public void onNext(ShopResult shopResult) {
                        List<ShopResult.RowsBean> shopResultLists = shopResult.getRows();
                        // A null or empty row list ends here without any view call, so the
                        // fragment is not told about an empty result.
                        if (shopResultLists != null && shopResultLists.size() > 0) {
                            getV().showNearByData(shopResult);
                        }
                    }
                });
    }


    /**
     * 获取金币兑换比例
     */
    public void getCoinRatio() {
        // No request data is set; the default BaseSubmitModel is sent as it is.
        BaseSubmitModel baseSubmitModel = new BaseSubmitModel();
        String json = new Gson().toJson(baseSubmitModel);
        Api.getGankService().getCoinRatio(json).
                compose(XApi.<CoinRatioResult>getApiTransformer()).
                compose(XApi.<CoinRatioResult>getScheduler()).
                compose(getV().<CoinRatioResult>bindToLifecycle()).
                subscribe(new ApiSubscriber<CoinRatioResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getCoinRatio", error.getMessage());
                    }

                    @Override
                    public void onNext(CoinRatioResult coinRatioResult) {
                        // The ratio is stored through SpUtils for later readers rather than shown;
                        // on failure nothing is written.
                        SpUtils.putCoinRatio(coinRatioResult.getCoinratio());
                    }
                });

    }

    /**
     * 获取首页banner
     */
    public void getBanner() {
        BaseSubmitModel model = new BaseSubmitModel();
        String json = new Gson().toJson(model);
        Api.getGankService().getHomeBanner(json)
                .compose(XApi.<ShopBannerResult>getApiTransformer())
                .compose(XApi.<ShopBannerResult>getScheduler())
                .compose(getV().<ShopBannerResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopBannerResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged, and the view gets no call.
                        XLog.e("getBanner", error.getMessage());
                    }

                    @Override
                    public void onNext(ShopBannerResult shopBannerResult) {
                        getV().showBanner(shopBannerResult);
                    }
                });
    }

    /**
     * 获取热店榜
     */
    public void getTopShop() {
        BaseSubmitModel model = new BaseSubmitModel();
        String json = new Gson().toJson(model);
        Api.getGankService().getHotShop(json)
                .compose(XApi.<HotShopResult>getApiTransformer())
                .compose(XApi.<HotShopResult>getScheduler())
                .compose(getV().<HotShopResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HotShopResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // As with the banner, a failure is only logged and the view is not called.
                        XLog.e("getBanner", error.getMessage());
                    }

                    @Override
                    public void onNext(HotShopResult model) {
                        getV().showHotShop(model);
                    }
                });
    }

    /**
     * 查询公告
     */
    public void getNoticeMessage(Activity activity) {
        //缺少权限
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Returns quietly without asking for the permission. The request below reads the IMEI
            // through PhoneUtils, which needs READ_PHONE_STATE.
            return;
        }
        NoticeMsgSubmit model = new NoticeMsgSubmit(new NoticeMsgSubmit.DataBean(SpUtils.getUserId(), PhoneUtils.getIMEI()));
        String json = new Gson().toJson(model);
        Api.getGankService().getAppNotice(json)
                .compose(XApi.<NoticeResult>getApiTransformer())
                .compose(XApi.<NoticeResult>getScheduler())
                .compose(getV().<NoticeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoticeResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getNoticeMessage", error.getMessage());
                    }

                    @Override
                    public void onNext(NoticeResult model) {
                        //展示公告
                        getV().showNoticePop(model);
                    }
                });
    }
}
