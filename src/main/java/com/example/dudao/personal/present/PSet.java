/*
 * Builds a coin-retrieval request from the login password, pay password and coin amount,
 * serializes it with Gson and posts it through the shared service. The Rx chain applies the
 * library's API transformer and scheduler, then binds to SetActivity's lifecycle. On success, the
 * result's findcoin value goes to coinFindSuccess.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.personal.SetActivity;
import com.example.dudao.personal.model.resultmodel.CoinFindResult;
import com.example.dudao.personal.model.submitmodel.CoinFindSubmit;
import com.google.gson.Gson;

public class PSet extends XPresent<SetActivity> {
    public void coinRetrieved(String password, String paypassword, String coin) {
        // The coin value is nested inside a DataBean, while both passwords sit at the top level of
        // the submitted object.
        CoinFindSubmit data = new CoinFindSubmit(new CoinFindSubmit.DataBean(coin), password, paypassword);
        String json = new Gson().toJson(data);
        Api.getGankService()
                .getCoinRetrieved(json)
                .compose(XApi.<CoinFindResult>getApiTransformer())
                .compose(XApi.<CoinFindResult>getScheduler())
                .compose(getV().<CoinFindResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CoinFindResult>() {
                    @Override
                    public void onNext(CoinFindResult model) {
                        getV().coinFindSuccess(model.getFindcoin());

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("modifyNickName", error.getMessage());
                    }
                });
    }
}
