/*
 * Presenter for goods search. getSearchData puts the page, page size, key, como value, search key
 * and user id into a ShopSearchSubmit and sends it without a signature. The view then gets the
 * result, the requested page and a page count worked out from the returned total. One Gson
 * instance is reused for every call, and mMessage always holds the JSON of the latest request.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.shopping.model.submitModel.ShopSearchSubmit;
import com.example.dudao.shopping.view.GoodsFragment;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PGoodsSearch extends XPresent<GoodsFragment> {
    private String mMessage;
    private String mSign;
    private String[] mSignArray;
    private String mRandom;
    private Gson mGson = new Gson();

    public void getSearchData(final int page, final int rows, String key, String como, String searchKey) {

        // Page and page size travel as strings built from the ints.
        ShopSearchSubmit.DataBean dataBean =
                new ShopSearchSubmit.DataBean(""+page,""+rows,key,como,searchKey,SpUtils.getUserId());
        ShopSearchSubmit shopSearchSubmit =new ShopSearchSubmit(dataBean);
        mMessage = mGson.toJson(shopSearchSubmit);

        Api.getGankService().getSearchData(mMessage)
                .compose(XApi.<ShopSearchResult>getApiTransformer())
                .compose(XApi.<ShopSearchResult>getScheduler())
                .compose(getV().<ShopSearchResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopSearchResult>() {
                    @Override
                    public void onNext(ShopSearchResult resultData) {
                        int total = resultData.getTotal();

                        // This is ceiling division: a total of 45 with 10 rows gives (45 + 9) / 10
                        // = 5 pages, and a total of 0 gives 0. rows must be positive, because 0
                        // makes the integer division throw ArithmeticException.
                        int pageCount=(total+rows-1)/rows;
                        getV().showSearchData(resultData,page,pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().searchError(error);
                        XLog.e("getCoinDetail", error.getMessage());
                    }
                });
    }
}
