/*
 * Backs BoundPhoneActivity through the steps of binding a phone to a WeChat account. getCode
 * requests a code, and boundPhoneNext checks the phone, code and WeChat value. boundPhondConfirm
 * and boundPhondComplete send the same payload to WfLBoundPhoneResult, and selsynInfo sends a
 * signed profile sync. Every call builds a fresh Gson, shares no presenter state and passes
 * through XApi's transformer, scheduler and the view's lifecycle binding. Status "1" is success, a
 * few negative codes become boundValidatePhoneFail, and other statuses are dropped.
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
import com.example.dudao.personal.BoundPhoneActivity;
import com.example.dudao.personal.model.resultmodel.BoundPhoneResultMode;
import com.example.dudao.personal.model.resultmodel.GetCodeModel;
import com.example.dudao.personal.model.resultmodel.RegisterCompleteMode;
import com.example.dudao.personal.model.resultmodel.WxLoginResultMode;
import com.example.dudao.personal.model.submitmodel.BoundPhoneMode;
import com.example.dudao.personal.model.submitmodel.RegisterCodeMode;
import com.example.dudao.personal.model.submitmodel.SelsynInfoSubmitMode;
import com.example.dudao.personal.model.submitmodel.WxFirstLoginBoundPhoneSubMode;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PBoundPhone extends XPresent<BoundPhoneActivity> {
    public void getCode(String phone, String codeType, Activity context) {
        // Unsigned request: phone and codeType are wrapped directly in BaseSubmitModel.
        BaseSubmitModel<RegisterCodeMode> submitMode = new BaseSubmitModel<>(new RegisterCodeMode(phone,codeType));
        String json = new Gson().toJson(submitMode);
        // The full request JSON is logged at error level under the tag "PRegister" before sending.
        XLog.e("PRegister", json);
        Api.getGankService().getLoginCode(json)
                .compose(XApi.<GetCodeModel>getApiTransformer())
                .compose(XApi.<GetCodeModel>getScheduler())
                .compose(getV().<GetCodeModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetCodeModel>() {
                    @Override
                    public void onNext(GetCodeModel getCodeModel) {
                        // String concatenation makes the code into text; a null code would arrive
                        // as "null".
                        getV().setValidateData(getCodeModel.getValidatecode()+"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The failure is logged and toasted, and setValidateData is not called.
                        XLog.e("onFail", error.getMessage());
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    public void boundPhoneNext(String phone, String validate, String webchat,Activity context) {
        // No sign here either; the WeChat value travels in the body beside the phone and the
        // validation code.
        BaseSubmitModel<BoundPhoneMode> submitMode = new BaseSubmitModel<>(new BoundPhoneMode(phone,validate,webchat));
        String json = new Gson().toJson(submitMode);
        Api.getGankService().boundPhoneResult(json)
                .compose(XApi.<BoundPhoneResultMode>getApiTransformer())
                .compose(XApi.<BoundPhoneResultMode>getScheduler())
                .compose(getV().<BoundPhoneResultMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<BoundPhoneResultMode>() {
                    @Override
                    public void onNext(BoundPhoneResultMode boundPhoneResultMode) {
                        // The literal-first equals is null-safe, so a null status matches no
                        // branch.
                        if ("1".equals(boundPhoneResultMode.getStatus())) {
                            // On success the view receives the server's validateresult and the
                            // webchat argument passed back unchanged.
                            getV().boundValidatePhoneSuccess(boundPhoneResultMode.getValidateresult(),webchat);
                        }else if ("-7".equals(boundPhoneResultMode.getStatus())) {
                            getV().boundValidatePhoneFail(boundPhoneResultMode.getErrorMsg());
                        }else if ("-9".equals(boundPhoneResultMode.getStatus())) {
                            getV().boundValidatePhoneFail(boundPhoneResultMode.getErrorMsg());

                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Network errors reuse boundValidatePhoneFail with the error's message, so
                        // the view handles them the same way as status "-7" or "-9".
                        XLog.e("onFail", error.getMessage());
                        getV().boundValidatePhoneFail(error.getMessage());
                    }
                });
    }

    /**
     * Sends the binding to WfLBoundPhoneResult; on success boundSuccess receives successMsg and
     * the result's rows.
     */
    public void boundPhondConfirm(String mobile, String webchat, String devicetype, String deviceinfo, Activity context) {
        BaseSubmitModel<WxFirstLoginBoundPhoneSubMode> submitMode = new BaseSubmitModel<>(new WxFirstLoginBoundPhoneSubMode(mobile,webchat,devicetype,deviceinfo));
        String json = new Gson().toJson(submitMode);
        Api.getGankService().WfLBoundPhoneResult(json)
                .compose(XApi.<WxLoginResultMode>getApiTransformer())
                .compose(XApi.<WxLoginResultMode>getScheduler())
                .compose(getV().<WxLoginResultMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxLoginResultMode>() {
                    @Override
                    public void onNext(WxLoginResultMode wxLoginResultMode) {
                            // Here the failure codes checked are "-8" and "-9", not "-7" as in
                            // boundPhoneNext; other statuses produce no callback.
                            if ("1".equals(wxLoginResultMode.getStatus())) {
                                WxLoginResultMode.RowsBean rows = wxLoginResultMode.getRows();
                                getV().boundSuccess(wxLoginResultMode.getSuccessMsg(), rows);
                            }else if ("-8".equals(wxLoginResultMode.getStatus())) {
                                getV().boundValidatePhoneFail(wxLoginResultMode.getErrorMsg());
                            }else if ("-9".equals(wxLoginResultMode.getStatus())) {
                                getV().boundValidatePhoneFail(wxLoginResultMode.getErrorMsg());

                            }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                        getV().boundValidatePhoneFail(error.getMessage());
                    }
                });
    }

    /**
     * Builds the same request as boundPhondConfirm and calls the same endpoint; choosing between
     * the two decides only which view method, boundSuccess or boundSuccessGoCompleteVipInfo,
     * handles success.
     */
    public void boundPhondComplete(String mobile, String webchat, String devicetype, String deviceinfo, Activity context) {
        BaseSubmitModel<WxFirstLoginBoundPhoneSubMode> submitMode = new BaseSubmitModel<>(new WxFirstLoginBoundPhoneSubMode(mobile,webchat,devicetype,deviceinfo));
        String json = new Gson().toJson(submitMode);
        Api.getGankService().WfLBoundPhoneResult(json)
                .compose(XApi.<WxLoginResultMode>getApiTransformer())
                .compose(XApi.<WxLoginResultMode>getScheduler())
                .compose(getV().<WxLoginResultMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxLoginResultMode>() {
                    @Override
                    public void onNext(WxLoginResultMode wxLoginResultMode) {
                        // Status handling matches boundPhondConfirm: "1" passes the rows on, and
                        // "-8" and "-9" pass errorMsg.
                        if ("1".equals(wxLoginResultMode.getStatus())) {
                            WxLoginResultMode.RowsBean rows = wxLoginResultMode.getRows();
                            getV().boundSuccessGoCompleteVipInfo(wxLoginResultMode.getSuccessMsg(), rows);
                        }else if ("-8".equals(wxLoginResultMode.getStatus())) {
                            getV().boundValidatePhoneFail(wxLoginResultMode.getErrorMsg());
                        }else if ("-9".equals(wxLoginResultMode.getStatus())) {
                            getV().boundValidatePhoneFail(wxLoginResultMode.getErrorMsg());

                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                        getV().boundValidatePhoneFail(error.getMessage());
                    }
                });
    }

    /**
     * Syncs userType, result, nickname and devicetype for the stored user with a signed request
     * and reports success through completeUserInfoSuccessData.
     */
    public void selsynInfo(String userType, String result, String random, String nickname, String devicetype, Activity context) {
        // The sign covers the stored userId, pfkey and random in that order; the same random also
        // goes into the model.
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        SelsynInfoSubmitMode submitMode = new SelsynInfoSubmitMode(new SelsynInfoSubmitMode.DataBean(userType,result,nickname,devicetype), sign, random);
        String json = new Gson().toJson(submitMode);
        Api.getGankService().selsynUserInfo(json)
                .compose(XApi.<RegisterCompleteMode>getApiTransformer())
                .compose(XApi.<RegisterCompleteMode>getScheduler())
                .compose(getV().<RegisterCompleteMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<RegisterCompleteMode>() {
                    @Override
                    public void onNext(RegisterCompleteMode registerCompleteMode) {

                            // Only status "1" triggers a callback, and it pairs the rows with the
                            // userType argument; other statuses are ignored.
                            if ("1".equals(registerCompleteMode.getStatus())) {
                                RegisterCompleteMode.RowsBean rows = registerCompleteMode.getRows();
                                getV().completeUserInfoSuccessData(rows, userType);
                            }

                    }

                    // Failures are only logged, and the view is not told.
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
