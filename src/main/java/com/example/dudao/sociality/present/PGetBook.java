/*
 * Sends three signed requests about one shelved book and reports each outcome to GetBookActivity:
 * taking the book, returning it, and fetching its gift-book detail. Every method builds the same
 * ReturnBookSubmit from user id, shelf id, author number, timestamp and sign. It serializes that
 * with Gson and posts the JSON string to a different service endpoint. Each response passes
 * through the XApi transformer and scheduler and is bound to the activity's lifecycle before its
 * status string is inspected.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.sociality.GetBookActivity;
import com.example.dudao.sociality.bean.resultmodel.GiftBookDetailResult;
import com.example.dudao.sociality.bean.submitmodel.ReturnBookSubmit;
import com.google.gson.Gson;

public class PGetBook extends XPresent<GetBookActivity> {
    /**
     * The response status picks the callback: "1" calls getBookSuccess, "-6" calls
     * getBookLostEfficacy, and any other status reaches the view through neither. Network or
     * transformer errors go to onFail.
     */
    public void getBook(final Activity activity, String userId, String shelfId, String authorNo, String timestamp, String sign) {
        ReturnBookSubmit returnBookSubmit = new ReturnBookSubmit(new ReturnBookSubmit.DataBean(userId, shelfId, authorNo), timestamp, sign);
        Gson gson = new Gson();
        String params = gson.toJson(returnBookSubmit);
        // getApiTransformer can turn a response into a NetError that arrives in onFail instead of
        // onNext. getScheduler runs the request off the main thread and delivers results back on
        // it. bindToLifecycle ends the subscription with the activity, so getV() is not reached
        // after the activity is gone.
        Api.getGankService()
                .getBook(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The literal is compared first, so a null status matches neither branch
                        // instead of throwing.
                        if ("1".equals(baseModel.getStatus())) {
                            getV().getBookSuccess();
                        } else if ("-6".equals(baseModel.getStatus())) {
                            getV().getBookLostEfficacy();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    /**
     * Sends the same payload shape as getBook, but to the return endpoint. Only status "1" is
     * acted on in onNext.
     */
    public void returnBook(final Activity activity, String userId, String shelfId, String authorNo, String timestamp, String sign) {
        ReturnBookSubmit returnBookSubmit = new ReturnBookSubmit(new ReturnBookSubmit.DataBean(userId, shelfId, authorNo), timestamp, sign);
        Gson gson = new Gson();
        String params = gson.toJson(returnBookSubmit);
        Api.getGankService()
                .returnBook(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if ("1".equals(baseModel.getStatus())) {
                            getV().returnBookSuccess();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the view is told twice, first through returnBookFail and then
                        // through showError with the NetError.
                        getV().returnBookFail();
                        getV().showError(error);
                        XLog.e("returnBook", error.getMessage());
                    }
                });
    }

    /**
     * Sends the same payload to the gift-detail endpoint. On status "1" the rows of the
     * GiftBookDetailResult go to giftBookDetail; other statuses produce no callback.
     */
    public void getGiftEbookDetail(final Activity activity, String userId, String shelfId, String authorNo, String timestamp, String sign) {
        ReturnBookSubmit returnBookSubmit = new ReturnBookSubmit(new ReturnBookSubmit.DataBean(userId, shelfId, authorNo), timestamp, sign);
        Gson gson = new Gson();
        String params = gson.toJson(returnBookSubmit);
        Api.getGankService()
                .getGiftBookDetail(params)
                .compose(XApi.<GiftBookDetailResult>getApiTransformer())
                .compose(XApi.<GiftBookDetailResult>getScheduler())
                .compose(getV().<GiftBookDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GiftBookDetailResult>() {

                    @Override
                    public void onNext(GiftBookDetailResult giftBookDetailResult) {
                        if ("1".equals(giftBookDetailResult.getStatus())) {
                            getV().giftBookDetail(giftBookDetailResult.getRows());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }
}
