/*
 * Fetches the about-us data and hands its link URL to AboutOurActivity. An empty AboutUsSubModel
 * is serialized to JSON, sent through Api.getGankService(), passed through XApi's transformer and
 * scheduler and bound to the view's lifecycle. The result's getLinkurl value then goes to
 * showSuccessData.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.personal.AboutOurActivity;
import com.example.dudao.personal.model.resultmodel.AboutUsResultModel;
import com.example.dudao.personal.model.submitmodel.AboutUsSubModel;
import com.google.gson.Gson;

public class PAboutOur extends XPresent<AboutOurActivity> {
    public void getAboutData() {
        AboutUsSubModel model = new AboutUsSubModel();
        // The request model is built with no arguments, so the JSON carries only what
        // AboutUsSubModel sets on its own.
        String json = new Gson().toJson(model);
        Api.getGankService().getAboutOurData(json)
                .compose(XApi.<AboutUsResultModel>getApiTransformer())
                .compose(XApi.<AboutUsResultModel>getScheduler())
                .compose(getV().<AboutUsResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<AboutUsResultModel>() {
                    @Override
                    public void onNext(AboutUsResultModel aboutUsResultModel) {
                        getV().showSuccessData(aboutUsResultModel.getLinkurl());
                    }

                    // Failures are only logged; the view gets no callback and keeps whatever it
                    // was showing.
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }


}
