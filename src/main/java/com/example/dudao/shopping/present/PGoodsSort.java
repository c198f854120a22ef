/*
 * Fetches a shop's goods list in a caller-chosen order and hands the result to GoodsSortActivity.
 * getShopSort wraps the arguments in a ShopSortSubmit, serializes it to JSON with Gson and sends
 * it through Api.getGankService(). The call then passes through XApi's API transformer, the
 * scheduler and the view's lifecycle binding. It reports either the result or the NetError back to
 * the view.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.shopping.model.submitModel.ShopSortSubmit;
import com.example.dudao.shopping.view.GoodsSortActivity;
import com.google.gson.Gson;

public class PGoodsSort extends XPresent<GoodsSortActivity> {

    public void getShopSort(String shopId, String orderBy) {
        // The last two values are fixed strings "1" and "100", so every request sends them
        // unchanged whatever the caller passes.
        ShopSortSubmit.DataBean bean = new ShopSortSubmit.DataBean(shopId, orderBy, "1", "100");
        ShopSortSubmit model = new ShopSortSubmit(bean);
        String json = new Gson().toJson(model);
        Api.getGankService()
                .getShopSort(json)
                .compose(XApi.<ShopSortResult>getApiTransformer())
                .compose(XApi.<ShopSortResult>getScheduler())
                .compose(getV().<ShopSortResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopSortResult>() {
                    @Override
                    public void onNext(ShopSortResult shopSortResult) {
                        getV().getShopSortSuccess(shopSortResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to the view first; the log line uses the tag
                        // "getShopCartNum", which is what to search for in logs.
                        getV().showError(error);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }
}
