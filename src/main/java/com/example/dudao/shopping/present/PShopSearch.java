/*
 * Searches shops by keyword a page at a time for the shop fragment, adds the current user id to
 * each request, and reports results with a computed page count. Each call sends the request as one
 * JSON string and binds the subscription to the view's lifecycle.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.ShopResult;
import com.example.dudao.shopping.model.submitModel.ShopSubmit;
import com.example.dudao.shopping.view.ShopFragment;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PShopSearch extends XPresent<ShopFragment> {

    /**
     * One Gson instance, created with the presenter and reused for every request.
     */
    private Gson mGson = new Gson();
    private String mRandom;
    private String mSign;
    private String[] mSignArray;
    private String mMessage;

    public void getSearchData(int page, int rows, String shopSearchKey) {
        ShopSubmit.DataBean dataBean = new ShopSubmit.DataBean(page + "", rows + "", shopSearchKey, SpUtils.getUserId());
        ShopSubmit shopSubmit = new ShopSubmit(dataBean);
        // Holds the JSON of the latest request; each call overwrites it before sending.
        mMessage = mGson.toJson(shopSubmit);
        Api.getGankService().getShopData(mMessage)
                .compose(XApi.<ShopResult>getApiTransformer())
                .compose(XApi.<ShopResult>getScheduler())
                .compose(getV().<ShopResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopResult>() {
                    @Override
                    public void onNext(ShopResult shopResult) {
                        int total = shopResult.getTotal();
                        // Same ceiling division as the in-shop search: total 0 gives 0 pages, and
                        // total 21 with rows 20 gives (21 + 19) / 20 = 2.
                        int pageCount = (total + rows - 1) / rows;
                        getV().showSearchData(shopResult, page, pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().searchError(error);
                        XLog.e("getCoinDetail", error.getMessage());
                    }
                });
    }
}
