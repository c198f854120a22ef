/*
 * Presenter behind ForgotPasswordActivity that drives password recovery over the network. Each of
 * its three methods wraps a submit object in BaseSubmitModel, turns it into a JSON string with
 * Gson and passes that string to one endpoint of Api.getGankService(). The returned observable
 * goes through XApi's transformer and scheduler and is bound to the view's lifecycle. Results then
 * arrive in an ApiSubscriber whose onNext or onFail calls back into the view or reports the error.
 * No fields are kept, so each request carries all of its inputs and the methods share no state.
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
import com.example.dudao.personal.ForgotPasswordActivity;
import com.example.dudao.personal.model.resultmodel.GetCodeModel;
import com.example.dudao.personal.model.resultmodel.ModifyResultModel;
import com.example.dudao.personal.model.resultmodel.RegisterResultModel;
import com.example.dudao.personal.model.submitmodel.ForgotPwsSubmitMode;
import com.example.dudao.personal.model.submitmodel.RegisterCodeMode;
import com.example.dudao.personal.model.submitmodel.RegisterMode;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PForgotPassword extends XPresent<ForgotPasswordActivity> {


    /**
     * Requests a verification code by sending phoneNumber and type inside RegisterCodeMode to
     * getLoginCode, the same endpoint PLogin uses for its code request.
     */
    public void getCode(String phoneNumber, String type , Activity activity){
        RegisterCodeMode registerCodeMode = new RegisterCodeMode(phoneNumber, type);
        BaseSubmitModel<RegisterCodeMode> baseSubmitModel = new BaseSubmitModel<RegisterCodeMode>(registerCodeMode);
        String json = new Gson().toJson(baseSubmitModel);
        XLog.e( "PRegister" , json, new Object[0]);

        // getV() is dereferenced while the chain is built, so the view must already be attached
        // when this method runs; bindToLifecycle ties the subscription to that view so callbacks
        // stop with it.
        Api.getGankService().getLoginCode(json)
                .compose(XApi.<GetCodeModel>getApiTransformer())
                .compose(XApi.<GetCodeModel>getScheduler())
                .compose(getV().<GetCodeModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetCodeModel>() {


                    @Override
                    public void onNext(GetCodeModel model) {
                        // No status check happens here: whatever code comes back is turned into a
                        // String by appending "" and handed to setValidateData.
                        getV().setValidateData(model.getValidatecode()+"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Errors are logged and shown as a short toast; the view gets no failure
                        // callback on this path.
                        XLog.e("onFail", error.getMessage(), new Object[0]);
                        ToastUtils.showShort(error.getMessage());
                    }
                });

    }


    /**
     * Sends account, password and rCode as a RegisterMode to registerResul; account and rCode are
     * final because the anonymous subscriber passes them on, while the password is not forwarded
     * to the view.
     */
    public void forgotPwsNext(final String account, final String password , final String rCode , Activity activity){
        RegisterMode message = new RegisterMode(account,password,rCode);
        BaseSubmitModel<RegisterMode> baseSubmitModel = new BaseSubmitModel(message);
        String json = new Gson().toJson(baseSubmitModel);


        Api.getGankService().registerResul(json)
                .compose(XApi.<RegisterResultModel>getApiTransformer())
                .compose(XApi.<RegisterResultModel>getScheduler())
                .compose(getV().<RegisterResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<RegisterResultModel>() {

                    @Override
                    public void onNext(RegisterResultModel registerResultModel) {
                        // Comparing with "1".equals keeps a null status from throwing; only status
                        // "1" moves the view on through forgotPwsNextSuccess.
                        if("1".equals(registerResultModel.getStatus())){
                            getV().forgotPwsNextSuccess(account,rCode);
                        }else if("-12".equals(registerResultModel.getStatus())){
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged; the view receives no callback here.
                        XLog.e("onFail", error.getMessage(), new Object[0]);
                    }
                });





    }

    /**
     * Posts account, the new password and validateCode as ForgotPwsSubmitMode to forgotPwsResul.
     */
    public void forgotPwsComplete(final String account, final String password , final String validateCode ,  Activity activity){
        ForgotPwsSubmitMode forgotPwsSubmitMode = new ForgotPwsSubmitMode(account,password,validateCode);
        BaseSubmitModel<ForgotPwsSubmitMode> baseSubmitModel = new BaseSubmitModel<ForgotPwsSubmitMode>(forgotPwsSubmitMode);
        String json = new Gson().toJson(baseSubmitModel);


        //忘记密码接口
        Api.getGankService().forgotPwsResul(json)
                .compose(XApi.<ModifyResultModel>getApiTransformer())
                .compose(XApi.<ModifyResultModel>getScheduler())
                .compose(getV().<ModifyResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<ModifyResultModel>() {

                    @Override
                    public void onNext(ModifyResultModel modelResult) {

                        // Status "1" reports success; "-7" and "-6" both forward the server's
                        // errorMsg; any other status reaches onNext without calling the view.
                        if("1".equals(modelResult.getStatus())){
                            getV().forgotPwsSuccess();
                        }else if("-7".equals(modelResult.getStatus())){
                            getV().forgotPwsFail(modelResult.getErrorMsg());
                        }else if("-6".equals(modelResult.getStatus())){
                            getV().forgotPwsFail(modelResult.getErrorMsg());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage(), new Object[0]);
                        // Transport and transformer errors go to the same forgotPwsFail as server
                        // errors, carrying the NetError message.
                        getV().forgotPwsFail(error.getMessage());
                    }
                });

    }


}
