/*
 * Drives the two network steps of verifying a user's current phone number: requesting a
 * verification code, then checking the code the user entered. Each method wraps its fields in a
 * BaseSubmitModel and turns it into JSON with Gson. It then sends the JSON through the shared
 * service with the same transformer, scheduler and lifecycle chain, and reports results to
 * VerifyOriginalPhoneActivity through getV().
 */
package com.example.dudao.personal.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.personal.VerifyOriginalPhoneActivity;
import com.example.dudao.personal.model.resultmodel.GetCodeModel;
import com.example.dudao.personal.model.resultmodel.RegisterResultModel;
import com.example.dudao.personal.model.submitmodel.RegisterCodeMode;
import com.example.dudao.personal.model.submitmodel.RegisterMode;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PVerifyOriginalPhone extends XPresent<VerifyOriginalPhoneActivity> {
    public void getCode(String userId, String phone, Activity activity) {
        BaseSubmitModel data = new BaseSubmitModel<>(new RegisterCodeMode(userId, phone));
        String json = new Gson().toJson(data);
        Api.getGankService()
                .getLoginCode(json)
                .compose(XApi.<GetCodeModel>getApiTransformer())
                .compose(XApi.<GetCodeModel>getScheduler())
                .compose(getV().<GetCodeModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetCodeModel>() {
                    @Override
                    public void onNext(GetCodeModel model) {
                        // Appending an empty string turns whatever getValidatecode returns into
                        // text for the view; a null value would arrive as the text null.
                        getV().setValidateData(model.getValidatecode() + "");

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                        // Unlike the failure path of checkCode, this one also shows the error
                        // message in a short toast.
                        ToastUtils.showShort(error.getMessage());
                    }
                });

    }

    /**
     * code is final because the anonymous subscriber below reads it after the response arrives.
     */
    public void checkCode(String userId, String phone, final String code, Activity activity) {
        BaseSubmitModel data = new BaseSubmitModel<>(new RegisterMode(userId, phone, code));
        String json = new Gson().toJson(data);
        Api.getGankService()
                .registerResul(json)
                .compose(XApi.<RegisterResultModel>getApiTransformer())
                .compose(XApi.<RegisterResultModel>getScheduler())
                .compose(getV().<RegisterResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<RegisterResultModel>() {
                    @Override
                    public void onNext(RegisterResultModel model) {
                        // Only a status of exactly "1" counts as verified and forwards the code
                        // the user typed; any other status, including null, is handed to showError
                        // unchanged.
                        if ("1".equals(model.getStatus())) {
                            getV().verifySuccess(code);
                        } else {
                            getV().showError(model.getStatus());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());

                    }
                });
    }
}
