/*
 * Presenter for FotgotPwsCompleteActivity that submits the final password reset. It wraps account,
 * password and validateCode in ForgotPwsSubmitMode inside BaseSubmitModel, sends the Gson JSON to
 * forgotPwsResul, and reports the outcome through the view's forgotPwsSuccess and forgotPwsFail.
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
import com.example.dudao.personal.FotgotPwsCompleteActivity;
import com.example.dudao.personal.model.resultmodel.ModifyResultModel;
import com.example.dudao.personal.model.submitmodel.ForgotPwsSubmitMode;
import com.google.gson.Gson;

public class PFotgotPwsComplete extends XPresent<FotgotPwsCompleteActivity> {


    /**
     * Builds the same request as PForgotPassword.forgotPwsComplete; the difference is that success
     * here hands the view a fixed message string.
     */
    public void forgotPwsComplete(final String account, final String password , final String validateCode , Activity activity){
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

                        // Status "1" calls forgotPwsSuccess with a fixed message; "-7" and "-6"
                        // pass the server's errorMsg; other statuses produce no view call.
                        if("1".equals(modelResult.getStatus())){
                            getV().forgotPwsSuccess("已成功修改密码");
                        }else if("-7".equals(modelResult.getStatus())){
                            getV().forgotPwsFail(modelResult.getErrorMsg());
                        }else if("-6".equals(modelResult.getStatus())){
                            getV().forgotPwsFail(modelResult.getErrorMsg());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage(), new Object[0]);
                        // Network and transformer errors reuse forgotPwsFail, so server-side and
                        // transport failures reach the view through one method.
                        getV().forgotPwsFail(error.getMessage());
                    }
                });

    }


}
