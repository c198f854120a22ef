/*
 * Loads wallet coin data for MyWalletActivity: a paged list of coin records and the coin total.
 * Both methods refresh the shared random and signature fields, serialize a signed submit bean with
 * the Gson made in the constructor, and send it through XApi's transformer and scheduler and the
 * view's lifecycle binding. The detail call also works out the page count the view needs for
 * paging.
 */
package com.example.dudao.travel.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.travel.model.resultModel.CionTotalResult;
import com.example.dudao.travel.model.resultModel.IconDetailResult;
import com.example.dudao.travel.model.submitModel.IconDetailSubmit;
import com.example.dudao.travel.model.submitModel.TodaySpaceSubmit;
import com.example.dudao.travel.view.MyWalletActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PWallet extends XPresent<MyWalletActivity> {
    private Gson mGson;
    private String mMessage;
    private String[] mSignArray;
    private String mRandom;
    private String   mSign;

    public PWallet() {
        mGson = new Gson();
    }

    /**
     * @param rows 每页显示
     * @param page 页码
     */
    public void getCoinDetail(String page, final String rows) {
        mRandom = CommonRandom.createRandom(false, 32);
        mSignArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), mRandom};
        mSign = RSAUtils.getSign(mSignArray);
        IconDetailSubmit.DataBean data = new IconDetailSubmit.DataBean(page, rows);
        // page and rows go to the server as the caller's strings; they are parsed as numbers only
        // once the response arrives.
        IconDetailSubmit submit = new IconDetailSubmit(data, mSign, mRandom);
        mMessage = mGson.toJson(submit);
        Api.getGankService().getIconDetail(mMessage)
                .compose(XApi.<IconDetailResult>getApiTransformer())
                .compose(XApi.<IconDetailResult>getScheduler())
                .compose(getV().<IconDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<IconDetailResult>() {
                    @Override
                    public void onNext(IconDetailResult iconDetailResult) {
                        //总页数向上取整
                        int sizePage = Integer.parseInt(rows);
                        int all = iconDetailResult.getTotal();
                        // Integer ceiling division: with a total of 45 and 10 rows per page, (45 +
                        // 9) / 10 = 5 pages; with a total of 40, 49 / 10 = 4; a total of 0 gives 0
                        // pages.
                        int allPage = (all + sizePage - 1) / sizePage;
                        // Both page and rows are parsed inside onNext, so a non-numeric value
                        // throws NumberFormatException there, and rows of "0" makes the division
                        // above throw ArithmeticException.
                        getV().getCoinDetailSucess(iconDetailResult, Integer.parseInt(page), allPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getCoinDetailFail(error);
                        XLog.e("getCoinDetail", error.getMessage());
                    }
                });
    }

    public void getCoinTotal() {
        mRandom = CommonRandom.createRandom(false, 32);
        mSignArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), mRandom};
        mSign = RSAUtils.getSign(mSignArray);
        // The total request carries only sign and random, the same TodaySpaceSubmit body used for
        // today's steps.
        TodaySpaceSubmit submit = new TodaySpaceSubmit(mSign, mRandom);
        mMessage = mGson.toJson(submit);
        Api.getGankService().getTotalIcon(mMessage)
                .compose(XApi.<CionTotalResult>getApiTransformer())
                .compose(XApi.<CionTotalResult>getScheduler())
                .compose(getV().<CionTotalResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CionTotalResult>() {
                    @Override
                    public void onNext(CionTotalResult cionTotalResult) {
                        getV().getTotalCoinSucess(cionTotalResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the view is not notified; the error is only logged.
                        XLog.e("getCoinDetail", error.getMessage());
                    }
                });
    }
}
