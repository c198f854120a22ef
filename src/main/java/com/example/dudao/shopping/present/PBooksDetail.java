/*
 * Loads one page of goods for the book detail list and passes it to BooksDetailActivity with the
 * page number and the total page count. The page arguments go out as strings in the submit. The
 * page total is worked out from the server's total once the reply arrives.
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
import com.example.dudao.shopping.view.BooksDetailActivity;
import com.google.gson.Gson;

public class PBooksDetail extends XPresent<BooksDetailActivity>{

    /**
     * pageFrom and pageTo act as page number and page size: both are turned into strings for the
     * request, and pageTo is reused below as the divisor for the page total.
     */
    public void getShopList(String goodsClass, int pageFrom, int pageTo, String  goodsPrice, String orderBy, String goodsName ) {
        ShopListSubmit submit = new ShopListSubmit(
        new ShopListSubmit.DataBean(goodsClass, pageFrom + "", pageTo + "", goodsPrice, orderBy, goodsName) );

        String listJson = new Gson().toJson(submit);

        Api.getGankService().getShopList(listJson)
                .compose(XApi.<ShopSearchResult>getApiTransformer())
                .compose(XApi.<ShopSearchResult>getScheduler())
                .compose(getV().<ShopSearchResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopSearchResult>() {
                    @Override
                    public void onNext(ShopSearchResult mShopResult ) {
                        int total = mShopResult.getTotal();

                        // This is ceiling division of total by page size. For example, total 45
                        // with pageTo 10 gives (45 + 9) / 10 = 5 pages, and total 0 gives 0.
                        // pageTo must not be 0, or this line throws ArithmeticException.
                        int pageTotal = (total + pageTo - 1) / pageTo;

                        getV().getShopListSuccess(mShopResult , pageFrom, pageTotal);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getShopListFail(error);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }
}
