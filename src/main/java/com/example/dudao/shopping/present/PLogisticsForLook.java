/*
 * Loads logistics tracking data for one order and hands it to LogisticsForLookActivity. getData
 * builds a signed OrderDetailSubmit from the order id, a fresh nonce and an RSAUtils sign over
 * user id, pfkey and nonce, serializes it with Gson, and sends it through Api.getGankService().
 * The call is passed through XApi's transformers and the view's lifecycle binding. Success passes
 * the rows to setData and failure passes the NetError to setError.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.LogisticsModel;
import com.example.dudao.shopping.model.resultModel.LogisticsResult;
import com.example.dudao.shopping.model.submitModel.OrderDetailSubmit;
import com.example.dudao.shopping.view.LogisticsForLookActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PLogisticsForLook extends XPresent<LogisticsForLookActivity> {

    public void getData(String orderId) {
        // The nonce goes into both the signature and the submitted model, so both must use this
        // one value.
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(
                new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonce});

        OrderDetailSubmit.DataBean data = new OrderDetailSubmit.DataBean(orderId);
        OrderDetailSubmit model = new OrderDetailSubmit(data, sign, nonce);
        String json = new Gson().toJson(model);

        Api.getGankService()
                .getLogisticsMsg(json)
                .compose(XApi.<LogisticsResult>getApiTransformer())
                .compose(XApi.<LogisticsResult>getScheduler())
                .compose(getV().<LogisticsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<LogisticsResult>() {
                    @Override
                    public void onNext(LogisticsResult result) {
                        // getRows is passed on unchecked, so a null rows value reaches setData as
                        // null.
                        LogisticsModel bean = result.getRows();
                        getV().setData(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // This view exposes setError with a single argument, unlike the order
                        // detail screen, which also takes a code.
                        getV().setError(error);
                        XLog.e("getData", error.getMessage());
                    }
                });
    }
}
