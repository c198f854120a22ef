/*
 * Presenter for the change-password screen, which sends two requests. One asks the server for a
 * verification code for a phone number; the other submits the phone number, the current password
 * and the new password. Both wrap their payload in BaseSubmitModel, serialize it with Gson, and
 * send the JSON through the shared service chain bound to the activity's lifecycle. The presenter
 * keeps no state between the two calls, so any order between them is left to the activity.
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
import com.example.dudao.personal.ModifyPasswordActivity;
import com.example.dudao.personal.model.resultmodel.GetCodeModel;
import com.example.dudao.personal.model.resultmodel.ModifyResultModel;
import com.example.dudao.personal.model.submitmodel.ForgotPwsSubmitMode;
import com.example.dudao.personal.model.submitmodel.RegisterCodeMode;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PModifyPassword extends XPresent<ModifyPasswordActivity> {

    public void getCode(String phone, String type, final Activity activity){

        // The phone number and type are packed into a RegisterCodeMode, which is then wrapped in
        // the common submit envelope.
        BaseSubmitModel baseModel = new BaseSubmitModel(new RegisterCodeMode(phone, type));
        Gson gson = new Gson();
        String json = gson.toJson(baseModel);
        // The full request body, phone number included, is written to the error log under this tag
        // before the request is sent.
        XLog.e("PRegister", json);
        Api.getGankService()
                .getLoginCode(json)
                .compose(XApi.<GetCodeModel>getApiTransformer())
                .compose(XApi.<GetCodeModel>getScheduler())
                .compose(getV().<GetCodeModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetCodeModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                        // Besides being logged, the server's error message is shown to the user as
                        // a short toast.
                        ToastUtils.showShort(error.getMessage());
                    }

                    @Override
                    public void onNext(GetCodeModel getCodeModel) {
                        // Concatenating with "" turns the code into a String whatever its type. If
                        // the getter returned a null object, the view would receive the text
                        // "null".
                        getV().setValidateData(""+getCodeModel.getValidatecode());

                    }
                });

    }
    public void ModifyPws(String phone, String pws, String newpws, final ModifyPasswordActivity register){

        // ForgotPwsSubmitMode takes the phone number, the current password and the new password in
        // that argument order.
        BaseSubmitModel baseModel = new BaseSubmitModel(new ForgotPwsSubmitMode(phone, pws, newpws));
        Gson gson = new Gson();
        String json = gson.toJson(baseModel);
        Api.getGankService()
                .forgotPwsResul(json)
                .compose(XApi.<ModifyResultModel>getApiTransformer())
                .compose(XApi.<ModifyResultModel>getScheduler())
                .compose(getV().<ModifyResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<ModifyResultModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                        // Failure also goes through modifyPwsSuccess, with an empty first argument
                        // and the error text second, so the first argument is what separates the
                        // two paths.
                        getV().modifyPwsSuccess("", error.getMessage());
                    }

                    @Override
                    public void onNext(ModifyResultModel modifyResultModel) {

                        // On success the server's status is passed as both arguments.
                        getV().modifyPwsSuccess(modifyResultModel.getStatus(),modifyResultModel.getStatus());
                    }
                });

    }




}
