/*
 * Fetches the current user's default address with a signed request and hands the whole result to
 * AuthorCrowedOrderActivity. The request carries only a signature and the random value that
 * signature covers. Both are packed into NoDataSubmit and serialised with Gson.
 */
package com.example.dudao.author.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.view.AuthorCrowedOrderActivity;
import com.example.dudao.base.NoDataSubmit;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.DefacultAddressResult;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PAuthorCrowedOrder extends XPresent<AuthorCrowedOrderActivity> {
    public void getAddressInfo() {
        // A new random value is made for each call; it is used inside the signature and is also
        // sent as a field of the request.
        String nRand = CommonRandom.createRandom(false, 32);
        // The signature covers the stored user id, the stored pfkey and the random value, in that
        // order. Both stored values are read from SpUtils at call time.
        String mSign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nRand});
        NoDataSubmit noDataSubmit = new NoDataSubmit(mSign, nRand);
        Gson gson = new Gson();
        String jsonString = gson.toJson(noDataSubmit);
        Api.getGankService().getDefacultAddress(jsonString)
                .compose(XApi.<DefacultAddressResult>getApiTransformer())
                .compose(XApi.<DefacultAddressResult>getScheduler())
                .compose(getV().<DefacultAddressResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DefacultAddressResult>() {
                    @Override
                    public void onNext(final DefacultAddressResult defacultAddressResult) {
                        getV().getDefacultSuccess(defacultAddressResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getDefaculrFail(error);
                        XLog.e("getDefaultAddress", error.getMessage());
                    }

                });
    }
}
