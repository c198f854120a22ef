/*
 * Presenter for the first registration screen, driving RegisterActivity through getV(). getCode
 * asks the server for a verification code for a phone number and hands the returned code to the
 * view. registerNext submits user name, password and type and splits the reply into success,
 * server-side failure and network error. Both wrap their models in BaseSubmitModel, serialize with
 * Gson and go through the XApi transformers and the view's lifecycle binding.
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
import com.example.dudao.personal.RegisterActivity;
import com.example.dudao.personal.model.resultmodel.GetCodeModel;
import com.example.dudao.personal.model.resultmodel.RegisterResultModel;
import com.example.dudao.personal.model.submitmodel.RegisterCodeMode;
import com.example.dudao.personal.model.submitmodel.RegisterMode;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PRegister extends XPresent<RegisterActivity> {
    /**
     * @param: [phone, type]
     * @return: void
     * @function 请求验证码
     */
    public void getCode(String phone, String type, Activity activity){
        RegisterCodeMode codeMode = new RegisterCodeMode(phone, type);
        BaseSubmitModel<RegisterCodeMode> baseSubmitModel = new BaseSubmitModel<>(codeMode);
        String body = new Gson().toJson(baseSubmitModel);
        XLog.e("PRegister", body);
        Api.getGankService()
                .getLoginCode(body)
                .compose(XApi.<GetCodeModel>getApiTransformer())
                .compose(XApi.<GetCodeModel>getScheduler())
                .compose(getV().<GetCodeModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetCodeModel>() {

                    @Override
                    public void onNext(GetCodeModel getVerifyCodeModel) {
                        // Concatenating with "" turns the returned code into text, whatever type
                        // getValidatecode returns.
                        getV().setValidateData(""+getVerifyCodeModel.getValidatecode());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Code-request failures never reach the view; the user sees the error
                        // message as a short toast instead.
                        XLog.e("onFail", error.getMessage());
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
    /**
     * @param: [userName, password, type]
     * @return: void
     * @function 第一步注册操作
     */
    public void registerNext(String userName,String password,String type,Activity activity){
        RegisterMode codeMode = new RegisterMode(userName,password,type);
        BaseSubmitModel<RegisterMode> baseSubmitModel = new BaseSubmitModel<>(codeMode);
        String body = new Gson().toJson(baseSubmitModel);
        Api.getGankService()
                .registerResul(body)
                .compose(XApi.<RegisterResultModel>getApiTransformer())
                .compose(XApi.<RegisterResultModel>getScheduler())
                .compose(getV().<RegisterResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<RegisterResultModel>() {

                    @Override
                    public void onNext(RegisterResultModel registerResultModel) {
                        // Status "1" means registered, and the view gets the fixed value "0" plus
                        // the user name. Any other status is passed on with the server's message.
                        if("1".equals(registerResultModel.getStatus())){
                            getV().registerSuccess("0",userName);
                        }else{
                            getV().registerFail(registerResultModel.getStatus(),registerResultModel.getSuccessMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                        // Transport failures use a third view callback that carries only the
                        // message text, separate from registerFail.
                        getV().registerError(error.getMessage());
                    }
                });
    }
}
