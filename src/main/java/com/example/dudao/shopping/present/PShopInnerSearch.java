/*
 * Searches goods inside one shop a page at a time and reports each page to the goods search view
 * along with the total page count. Page and rows are sent as strings, and the last submit field is
 * an empty string.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.shopping.model.submitModel.ShopListSubmit;
import com.example.dudao.shopping.view.GoodsSearchActivity;
import com.google.gson.Gson;

public class PShopInnerSearch extends XPresent<GoodsSearchActivity> {
    public void getSearchData(String shopId, int page, int rows, String keyword,String shopKey) {
        ShopListSubmit.DataBean shopListBean = new ShopListSubmit.DataBean(shopId, page+"", rows+"", keyword, shopKey, "");
        ShopListSubmit shopListSubmit=new ShopListSubmit(shopListBean);
        String shopListSubmitJson=new Gson().toJson(shopListSubmit);
        Api.getGankService().getShopList(shopListSubmitJson)
                .compose(XApi.<ShopSearchResult>getApiTransformer())
                .compose(XApi.<ShopSearchResult>getScheduler())
                .compose(getV().<ShopSearchResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopSearchResult>() {
                    @Override
                    public void onNext(ShopSearchResult shopSearchResult) {
                        int total = shopSearchResult.getTotal();
                        // Ceiling division turns the item total into a page count: total 25 with
                        // rows 10 gives (25 + 9) / 10 = 3. rows must be positive, because zero
                        // would throw ArithmeticException here.
                        int pageCount = (total + rows - 1) / rows;
                        // The page number captured from the request is handed back together with
                        // the result.
                        getV().getShopListSuccess(shopSearchResult, page, pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getShopListFail(error);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }
}
