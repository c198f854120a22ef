/*
 * Presenter for the chapter-purchase screen that sends three kinds of JSON requests through the
 * Api service and hands the results back to the attached BuyBookChapterActivity. getChapterData
 * loads one page of an e-book's chapters in ascending order, getVirtualCoin fetches the coin
 * balance, and getOrderPrice submits a purchase and routes the reply to one of three view
 * outcomes. Each request follows the same steps: build a submit object, serialize it with a Gson
 * that all three methods share and create on first use, then compose the API transformer, the
 * scheduler and the view's lifecycle binding before subscribing.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.activity.BuyBookChapterActivity;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.model.VirtualCoinResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PresentBuyBookChapter extends XPresent<BuyBookChapterActivity> {

    private Gson gson;
    /**
     * Page size sent with every chapter request, fixed at 100 by the initializer block below.
     */
    private int rows;

    {
        rows = 100;
    }

    public void getChapterData(Activity context, int page, String ebookId) {
        // The sort order is always "asc" here, whereas the chapter detail presenter takes it as an
        // argument.
        BaseSubmitModel submitModel = new BaseSubmitModel<>(GlobalDataBean.getInstance().page(page + "").rows(rows + "").userId().ebookId(ebookId).sortmode("asc"));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitModel);
        Api.getGankService().getChapterData(data).compose(XApi.<ChapterResult>getApiTransformer())
                .compose(XApi.<ChapterResult>getScheduler()).compose(getV().<ChapterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterResult>() {

                    @Override
                    public void onNext(ChapterResult listChapterResult) {
                        int total = listChapterResult.getTotal();
                        // Unlike the other presenters, this one derives no page count; the view
                        // receives only the row list and the raw total.
                        getV().showData(listChapterResult.getRows(), total);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to setBuyError, not to the setError callback that
                        // getVirtualCoin uses.
                        getV().setBuyError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    public void getVirtualCoin() {
        // The request has no arguments and carries only what GlobalSignSubmitData's no-argument
        // constructor supplies.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData();
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitData);
        Api.getGankService().getVirtualCoin(data).compose(XApi.<VirtualCoinResult>getApiTransformer())
                .compose(XApi.<VirtualCoinResult>getScheduler())
                .compose(getV().<VirtualCoinResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<VirtualCoinResult>() {
                    @Override
                    public void onNext(VirtualCoinResult virtualCoinResult) {
                        getV().setCoinNum(CommonUtil.getString(virtualCoinResult.getCoin()));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        getV().setError(error);
                    }
                });
    }

    public void getOrderPrice(final Activity context, final String ebookId, final String buyway, final String buynext, final ArrayList<GlobalDataBean> listMode) {
        // The loading dialog opened here is closed at the start of both onNext and onFail, before
        // any branching on the result.
        LoadingUtil.show(context);
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().ebookId(ebookId).buyway(buyway).buynext(buynext).lists(listMode));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitData);
        Api.getGankService().buyEbookGetOrderPrice(data).compose(XApi.<EBookOrderResult>getApiTransformer())
                .compose(XApi.<EBookOrderResult>getScheduler())
                .compose(getV().<EBookOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<EBookOrderResult>() {
                    @Override
                    public void onNext(EBookOrderResult eBookOrderResult) {
                        LoadingUtil.close();
                        // The branches are checked in order. The payIsSuccess case shows a toast
                        // and finishes the screen. The otherNoGoods case hands every original
                        // argument back to the view, with listMode serialized again to a JSON
                        // string through the shared gson. The otherPayOrderFail case calls
                        // showWait. A result that matches none of the three only closes the
                        // loading dialog.
                        if (eBookOrderResult.payIsSuccess()) {
                            ToastUtils.showSuccessToast(CommonUtil.getString(R.string.buy_success));
                            getV().finish();
                        } else if (eBookOrderResult.otherNoGoods()) {
                            getV().showCoinEnough(ebookId, buynext, buyway, gson.toJson(listMode), eBookOrderResult);
                        } else if (eBookOrderResult.otherPayOrderFail()) {
                            getV().showWait();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The NetError is neither logged nor passed to the view, so the user sees
                        // only the generic buy_fail string.
                        ToastUtils.showErrorToast(CommonUtil.getString(R.string.buy_fail));
                    }
                });
    }
}
