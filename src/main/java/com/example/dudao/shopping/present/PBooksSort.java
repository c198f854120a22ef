/*
 * Requests a page of goods for a category and price filter and passes the result to BooksFragment
 * in one of two ways, chosen by the type argument. Type 2 treats the reply as the main list and
 * adds paging figures. Type 3 hands the reply to the fragment together with the given FrameLayout.
 */
package com.example.dudao.shopping.present;

import android.widget.FrameLayout;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.shopping.model.submitModel.ShopSortSubmit;
import com.example.dudao.shopping.view.BooksFragment;
import com.google.gson.Gson;

public class PBooksSort extends XPresent<BooksFragment>{


    /**
     *
     * @param goodsClass 分类id
     * @param goodsPrice 价格检索
     * @param pageFrom  页数
     * @param pageTo  一页条数
     * @param type 请求页面 2 为根布局，3 为子布局
     * @param flayout 根布局
     */
    public void getBooksSort(String goodsClass, String goodsPrice, int pageFrom, int pageTo, int type  , FrameLayout flayout) {

        // The page number and page size go out as strings, after the class and price values.
        ShopSortSubmit submit = new ShopSortSubmit(
                new ShopSortSubmit.DataBean(goodsClass, goodsPrice , pageFrom + "" , pageTo + "" ));

        String submitJson = new Gson().toJson(submit);

        Api.getGankService().getShopSort(submitJson )
                .compose(XApi.<ShopSortResult>getApiTransformer())
                .compose(XApi.<ShopSortResult>getScheduler())
                .compose(getV().<ShopSortResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopSortResult>() {
                    @Override
                    public void onNext(ShopSortResult mSortResult) {
                        // For type 2 the page count is the ceiling of total over pageTo. For
                        // example, total 21 with pageTo 10 gives (21 + 9) / 10 = 3, so pageTo must
                        // be non-zero.
                        if (2 == type){
                            int total = mSortResult.getTotal( );

                            int pageTag = (total + pageTo - 1) / pageTo;

                            getV().getShopSortSuccess (mSortResult ,pageFrom , pageTag );
                        }else if(3 == type && null != flayout){
                            getV().getShopSortThridSuccess (mSortResult, flayout);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only type 2 reports errors to the fragment; a failed type 3 request is
                        // only logged.
                        if(2 == type ){
                            getV().getShopSortError (error);
                        }
                        XLog.e("getBooksSort"+error .getMessage());
                    }
                });
    }
}
