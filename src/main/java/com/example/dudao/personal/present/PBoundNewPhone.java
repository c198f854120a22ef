/*
 * Drives rebinding the signed-in user to a new phone number for BoundNewPhoneActivity. getCode
 * requests a verification code of a given codeType and shows it through setValidateData.
 * boundNewPhone then submits the phone and code in a model signed from the stored user id, pfkey
 * and random. The two calls share no presenter state; the view holds the code between them.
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
import com.example.dudao.personal.BoundNewPhoneActivity;
import com.example.dudao.personal.model.resultmodel.BoundNewPhoneResultMode;
import com.example.dudao.personal.model.resultmodel.GetCodeModel;
import com.example.dudao.personal.model.submitmodel.BoundNewPhoneSubmitMode;
import com.example.dudao.personal.model.submitmodel.RegisterCodeMode;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PBoundNewPhone extends XPresent<BoundNewPhoneActivity> {
    public void getCode(String phone, String codeType,Activity context) {
        // The code request carries no sign, only phone and codeType wrapped in BaseSubmitModel.
        BaseSubmitModel<RegisterCodeMode> submitMode = new BaseSubmitModel<>(new RegisterCodeMode(phone,codeType));
        String json = new Gson().toJson(submitMode);
        Api.getGankService().getLoginCode(json)
                .compose(XApi.<GetCodeModel>getApiTransformer())
                .compose(XApi.<GetCodeModel>getScheduler())
                .compose(getV().<GetCodeModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetCodeModel>() {
                    @Override
                    public void onNext(GetCodeModel getCodeModel) {
                        // Concatenating with "" turns the returned code into text; if the code is
                        // null the view receives the string "null".
                        getV().setValidateData(getCodeModel.getValidatecode()+"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    public void boundNewPhone(String random, String phone, String validate,Activity context) {
        // userId and pfkey come from SpUtils rather than from parameters, so they must already be
        // stored; getSign receives them in the order userId, pfkey, random.
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        BoundNewPhoneSubmitMode submitMode = new BoundNewPhoneSubmitMode(new BoundNewPhoneSubmitMode.DataBean(phone,validate), sign, random);
        String json = new Gson().toJson(submitMode);
        Api.getGankService().boundeNewPhone(json)
                .compose(XApi.<BoundNewPhoneResultMode>getApiTransformer())
                .compose(XApi.<BoundNewPhoneResultMode>getScheduler())
                .compose(getV().<BoundNewPhoneResultMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<BoundNewPhoneResultMode>() {
                    @Override
                    public void onNext(BoundNewPhoneResultMode boundNewPhoneResultMode) {
                        if ("1".equals(boundNewPhoneResultMode.getStatus())) {
                            // The callback captures the phone argument and hands it back, together
                            // with the status and successMsg.
                            getV().boundNewPhoneSuccess(phone,boundNewPhoneResultMode.getStatus(),boundNewPhoneResultMode.getSuccessMsg());
                        }else {
                            // Any status other than "1", including null, is passed to showError as
                            // the raw status string.
                            getV().showError(boundNewPhoneResultMode.getStatus());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
