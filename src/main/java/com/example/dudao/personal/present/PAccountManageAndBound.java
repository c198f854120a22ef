/*
 * Binds and unbinds a WeChat account for the signed-in user. Both methods sign the same three
 * values, userId, pfkey and random, with RSAUtils.getSign. Each sends its signed model as JSON
 * through the same XApi transformer, scheduler and lifecycle chain and reports back to
 * AccountManageAndBoundActivity. A status of "1" means success, and network failures go to
 * setError in both methods.
 */
package com.example.dudao.personal.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.personal.AccountManageAndBoundActivity;
import com.example.dudao.personal.model.resultmodel.BoundNewPhoneResultMode;
import com.example.dudao.personal.model.submitmodel.BoundWebchatSubmitMode;
import com.example.dudao.personal.model.submitmodel.UnboundWebchatSubmitMode;
import com.example.dudao.utils.RSAUtils;
import com.google.gson.Gson;

public class PAccountManageAndBound extends XPresent<AccountManageAndBoundActivity> {
    public void boundConfirm(String userId, String pfkey, String random, String webchat, Activity activity) {
        // The sign covers userId, pfkey and random in that array order, and random is also sent
        // beside it, so the same random value must feed both.
        String sign = RSAUtils.getSign(new String[]{userId, pfkey, random});
        // userId and pfkey are not placed in the model; they enter the request only through sign,
        // while DataBean carries just the WeChat value.
        BoundWebchatSubmitMode submitMode = new BoundWebchatSubmitMode(new BoundWebchatSubmitMode.DataBean(webchat), sign, random);
        String json = new Gson().toJson(submitMode);
        Api.getGankService().boundeWxAffirm(json)
                .compose(XApi.<BoundNewPhoneResultMode>getApiTransformer())
                .compose(XApi.<BoundNewPhoneResultMode>getScheduler())
                .compose(getV().<BoundNewPhoneResultMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<BoundNewPhoneResultMode>() {
                    @Override
                    public void onNext(BoundNewPhoneResultMode boundNewPhoneResultMode) {
                        // Comparing from the literal is null-safe: a missing status fails the test
                        // and goes to boundWebchatError instead of throwing.
                        if ("1".equals(boundNewPhoneResultMode.getStatus())) {
                            getV().boundWebchatSuccess();
                        } else {
                            // The error callback receives the raw status together with the
                            // result's successMsg text.
                            getV().boundWebchatError(boundNewPhoneResultMode.getStatus(), boundNewPhoneResultMode.getSuccessMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    /**
     * Uses the same signing scheme as boundConfirm, but the model carries only sign and random,
     * with no data part.
     */
    public void unboundWxConfirm(String userId, String pfkey, String random, Activity activity) {
        String sign = RSAUtils.getSign(new String[]{userId, pfkey, random});
        UnboundWebchatSubmitMode unboundWebchatSubmitMode = new UnboundWebchatSubmitMode(sign, random);
        String json = new Gson().toJson(unboundWebchatSubmitMode);
        Api.getGankService().unboundWebchat(json)
                .compose(XApi.<BoundNewPhoneResultMode>getApiTransformer())
                .compose(XApi.<BoundNewPhoneResultMode>getScheduler())
                .compose(getV().<BoundNewPhoneResultMode>bindToLifecycle())
                .subscribe(new ApiSubscriber<BoundNewPhoneResultMode>() {
                    @Override
                    public void onNext(BoundNewPhoneResultMode boundNewPhoneResultMode) {
                        // Only status "1" reaches the view; any other status, including null, ends
                        // here without a callback.
                        if ("1".equals(boundNewPhoneResultMode.getStatus())) {
                            getV().unboundWebchatSuccess(boundNewPhoneResultMode.getStatus(),boundNewPhoneResultMode.getSuccessMsg());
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
