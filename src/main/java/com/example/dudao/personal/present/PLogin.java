/*
 * Presenter for LoginActivity covering four network calls: requesting a verification code, code
 * login, password login and the wx login. Each method wraps its submit object in BaseSubmitModel,
 * turns it into JSON with Gson and posts it through Api.getGankService(); the observable runs
 * through XApi's transformer and scheduler and is bound to the view's lifecycle. Replies are split
 * on the status string: "1" calls a success method on the view, and any other status calls an
 * error method that receives the status itself. Transport failures in all three login calls go to
 * showLoginFail.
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
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.GetCodeModel;
import com.example.dudao.personal.model.resultmodel.LoginModel;
import com.example.dudao.personal.model.resultmodel.WxLoginResultMode;
import com.example.dudao.personal.model.submitmodel.CodeLoginModen;
import com.example.dudao.personal.model.submitmodel.PwsLoginSubmitMode;
import com.example.dudao.personal.model.submitmodel.RegisterCodeMode;
import com.example.dudao.personal.model.submitmodel.WxLoginSubmitMode;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PLogin extends XPresent<LoginActivity> {

    /**
     * Requests a verification code for phoneNumber through getLoginCode; type travels with it in
     * RegisterCodeMode.
     */
    public void getCode(String phoneNumber, String type, Activity activity) {
        RegisterCodeMode registerCodeMode = new RegisterCodeMode(phoneNumber, type);
        BaseSubmitModel<RegisterCodeMode> baseSubmitModel = new BaseSubmitModel<RegisterCodeMode>(registerCodeMode);
        String json = new Gson().toJson(baseSubmitModel);

        Api.getGankService().getLoginCode(json)
                .compose(XApi.<GetCodeModel>getApiTransformer())
                .compose(XApi.<GetCodeModel>getScheduler())
                .compose(getV().<GetCodeModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetCodeModel>() {


                    @Override
                    public void onNext(GetCodeModel model) {

                        // Only status "1" toasts success and hands the code, made a String by
                        // appending "", to setValidateData; any other status toasts the server's
                        // errorMsg instead.
                        if ("1".equals(model.getStatus())) {
                            ToastUtils.showShort("发送验证码成功！");
                            getV().setValidateData(model.getValidatecode() + "");
                        } else {
                            ToastUtils.showShort(model.getErrorMsg());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage(), new Object[0]);
                        // Failure is logged and toasted; the view has no callback for it.
                        ToastUtils.showShort(error.getMessage());
                    }
                });

    }

    /**
     * Sends account, password, model and clientid as CodeLoginModen to logInForCode; the reply
     * type LoginModel and the setData success path are shared with password login.
     */
    public void codeLoginSubmitData(String account, String password, String model, String clientid, Activity activity) {
        CodeLoginModen codeLoginModen = new CodeLoginModen(account, password, model, clientid);
        BaseSubmitModel<CodeLoginModen> modelBaseSubmitModel = new BaseSubmitModel<CodeLoginModen>(codeLoginModen);
        String json = new Gson().toJson(modelBaseSubmitModel);


        Api.getGankService().logInForCode(json)
                .compose(XApi.<LoginModel>getApiTransformer())
                .compose(XApi.<LoginModel>getScheduler())
                .compose(getV().<LoginModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginModel>() {

                    @Override
                    public void onNext(LoginModel loginModel) {
                        // On "1" the rows bean and successMsg go to setData; otherwise the raw
                        // status and successMsg go to setCodeErrorData, so even error text is read
                        // from successMsg.
                        if ("1".equals(loginModel.getStatus())) {
                            LoginModel.RowsBean rows = loginModel.getRows();
                            getV().setData(rows,loginModel.getSuccessMsg());
                        } else {
                            getV().setCodeErrorData(loginModel.getStatus(),loginModel.getSuccessMsg());

                        }


                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The NetError itself goes to showLoginFail before logging, the same
                        // handling used by the other two login calls.
                        getV().showLoginFail(error);
                        XLog.e("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }

    /**
     * Same flow as codeLoginSubmitData but posts PwsLoginSubmitMode to logInForPassword; only the
     * error callback differs.
     */
    public void pwsLoginSubmitData(String account, String password, String model, String clientId, Activity activity) {
        PwsLoginSubmitMode pwsLoginSubmitMode = new PwsLoginSubmitMode(account, password, model, clientId);

        BaseSubmitModel<PwsLoginSubmitMode> modelBaseSubmitModel = new BaseSubmitModel<PwsLoginSubmitMode>(pwsLoginSubmitMode);

        String json = new Gson().toJson(modelBaseSubmitModel);//用实体类把数据进行包装并转换成json数据进行提交

        Api.getGankService().logInForPassword(json)
                .compose(XApi.<LoginModel>getApiTransformer())//此方法需要在同样的泛型下才能调用
                .compose(XApi.<LoginModel>getScheduler())
                .compose(getV().<LoginModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginModel>() {


                    @Override
                    public void onNext(LoginModel loginModel) {

                        if ("1".equals(loginModel.getStatus())) {
                            LoginModel.RowsBean rows = loginModel.getRows();
                            getV().setData(rows,loginModel.getSuccessMsg());
                        } else {
                            // Non-"1" statuses go to showPwsLogError rather than setCodeErrorData,
                            // again with successMsg as the text.
                            getV().showPwsLogError(loginModel.getStatus(),loginModel.getSuccessMsg());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showLoginFail(error);
                        XLog.e("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }


    /**
     * webchat is final because the anonymous subscriber hands it back to the view on error;
     * openId, nickName, imgUrl and gender only go into WxLoginSubmitMode.
     */
    public void wxloginsubmitdata(final String webchat, String openId, String nickName, String imgUrl,String gender, Activity activity){
        WxLoginSubmitMode wxLoginSubmitMode = new WxLoginSubmitMode(webchat, openId,nickName, imgUrl, gender);

        BaseSubmitModel<WxLoginSubmitMode> modelBaseSubmitModel = new BaseSubmitModel<WxLoginSubmitMode>(wxLoginSubmitMode);

        String json = new Gson().toJson(modelBaseSubmitModel);//用实体类把数据进行包装并转换成json数据进行提交

        XLog.e("PWxLoginActivity", json, new Object[0]);
        Api.getGankService().logInForWX(json)
                .compose(XApi.<WxLoginResultMode>getApiTransformer())//此方法需要在同样的泛型下才能调用
                .compose(XApi.<WxLoginResultMode>getScheduler())
                .compose(getV().<WxLoginResultMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxLoginResultMode>() {


                    @Override
                    public void onNext(WxLoginResultMode wxLoginModel) {

                        // On "1" only the rows bean reaches setWxLoginSuccessData, without any
                        // message; other statuses return the status, the original webchat value
                        // and successMsg through setWxErrorData.
                        if ("1".equals(wxLoginModel.getStatus())) {
                            WxLoginResultMode.RowsBean rows = wxLoginModel.getRows();
                            getV().setWxLoginSuccessData(rows);
                        } else {
                            getV().setWxErrorData(wxLoginModel.getStatus(),webchat,wxLoginModel.getSuccessMsg());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Transport failure handling matches the other two login calls.
                        getV().showLoginFail(error);
                        XLog.e("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }
}
