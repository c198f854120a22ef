/*
 * Fetches the user's membership cards using the user id and token, then hands the result rows to
 * the activity's showData, or the NetError to its failure callback when the request fails. The
 * request goes through the shared service chain bound to the activity's lifecycle.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.personal.MyClubCardActivity;
import com.example.dudao.personal.model.resultmodel.VipCardInfoResult;
import com.example.dudao.personal.model.submitmodel.MyVipCardsSubModel;
import com.google.gson.Gson;

import java.util.List;

public class PMyClubCard extends XPresent<MyClubCardActivity>{


    public void getMyCards(String userId,String token){

        MyVipCardsSubModel baseModel=new MyVipCardsSubModel(userId,token);
        Gson gson = new Gson();
        String json = gson.toJson(baseModel);
        Api.getGankService()
                .getMyCardsData(json)
                .compose(XApi.<VipCardInfoResult>getApiTransformer())
                .compose(XApi.<VipCardInfoResult>getScheduler())
                .compose(getV().<VipCardInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<VipCardInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    getV().FialData(error);
                    }

                    @Override
                    public void onNext(VipCardInfoResult vipCardInfoResult) {
                    // The rows are forwarded unchanged, so an empty list reaches showData as it
                    // is.
                    List<VipCardInfoResult.RowsBean> rows = vipCardInfoResult.getRows();
                        getV().showData(rows);
                    }
                });
    }

}
