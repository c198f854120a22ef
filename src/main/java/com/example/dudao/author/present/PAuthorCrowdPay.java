/*
 * Creates a payment order for a crowd item and returns the trade number to AuthorCrowdPayActivity.
 * The item fields, address id, user id and token are serialised once with Gson. payWay then picks
 * which of two endpoints receives that same JSON, and each endpoint has its own result type and
 * view callback.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.bean.resultmodel.CrowdPayResult;
import com.example.dudao.author.bean.submitmodel.CrowdPaySubmit;
import com.example.dudao.author.view.AuthorCrowdPayActivity;
import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.WxOrderResult;
import com.google.gson.Gson;

public class PAuthorCrowdPay extends XPresent<AuthorCrowdPayActivity> {
    /**
     * payWay is compared as a string, and only "3" and "4" send a request; any other value returns
     * with no call and no view update. payWay must not be null, because equals is called on it.
     */
    public void goPayCrowd(Activity mActivity, String emunNumber, String mEnumName, String goodPrice, String mEnumDescription, String addressId, final String payWay, String
            userId, String token) {
        CrowdPaySubmit.DataBean dataBean = new CrowdPaySubmit.DataBean(emunNumber, mEnumName, goodPrice, mEnumDescription, addressId);
        CrowdPaySubmit crowdPaySubmit = new CrowdPaySubmit(dataBean, userId, token);
        Gson gson = new Gson();
        String jsonString = gson.toJson(crowdPaySubmit);

        if (payWay.equals("3")) {
            Api.getGankService().goPayCrowd(jsonString)
                    .compose(XApi.<CrowdPayResult>getApiTransformer())
                    .compose(XApi.<CrowdPayResult>getScheduler())
                    .compose(getV().<CrowdPayResult>bindToLifecycle())
                    .subscribe(new ApiSubscriber<CrowdPayResult>() {
                        @Override
                        public void onNext(CrowdPayResult crowdPayResult) {
                            // payWay is passed back with the trade number so the view can tell
                            // which branch produced it. It is final so the anonymous subscriber
                            // can capture it.
                            getV().setPayCrowdData(crowdPayResult.getTradeno(), payWay);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                            XLog.e("getRecommendSocGroupData", error.getMessage());
                        }
                    });
        } else if (payWay.equals("4")) {
            Api.getGankService().goPayCrowdWx(jsonString)
                    .compose(XApi.<WxOrderResult>getApiTransformer())
                    .compose(XApi.<WxOrderResult>getScheduler())
                    .compose(getV().<WxOrderResult>bindToLifecycle())
                    .subscribe(new ApiSubscriber<WxOrderResult>() {
                        @Override
                        public void onNext(WxOrderResult payResult) {
                            // This branch parses the reply as WxOrderResult and reports through
                            // setPayCrowdWxData instead of setPayCrowdData, so the view handles
                            // the two payment kinds through separate methods.
                            getV().setPayCrowdWxData(payResult.getTradeno(), payWay);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                            XLog.e("getRecommendSocGroupData", error.getMessage());
                        }
                    });
        }
    }
}
