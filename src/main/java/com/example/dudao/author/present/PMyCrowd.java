/*
 * Loads pages of the user's crowd list for a MyCrowdActivity. It builds a MyCrowdSubmit from the
 * page, rows, userId and sign and sends it as JSON through Api.getGankService().getMyCrowd. It
 * then hands the rows, the page, the computed page count and the raw total to the view. The page
 * size comes from the caller, not from a field.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.bean.resultmodel.MyCrowdResult;
import com.example.dudao.author.bean.submitmodel.MyCrowdSubmit;
import com.example.dudao.author.view.MyCrowdActivity;
import com.example.dudao.net.Api;
import com.google.gson.Gson;

public class PMyCrowd extends XPresent<MyCrowdActivity> {
    /**
     * The page and rows arguments are final because the subscriber reads them later to compute and
     * report pagination. The activity parameter is not read.
     */
    public void getMyCrowdList(Activity activity, final int page, final int rows, String  userId,String sign) {


        MyCrowdSubmit myCrowdSubmit=new MyCrowdSubmit(new MyCrowdSubmit.DataBean(page+"",rows+""),userId,sign);
        String json = new Gson().toJson(myCrowdSubmit);
        Api.getGankService()
                .getMyCrowd(json)
                .compose(XApi.<MyCrowdResult>getApiTransformer())
                .compose(XApi.<MyCrowdResult>getScheduler())
                .compose(getV().<MyCrowdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCrowdResult>() {
                    @Override
                    public void onNext(MyCrowdResult model) {
                        int total = model.getTotal();
                        // Ceiling division by the caller's rows: total 31 with rows 15 gives 45/15
                        // = 3 pages. A rows value of 0 would throw on division.
                        int totalPage=(total + rows - 1) / rows;
                        // Unlike the other list presenters, this also passes the raw total so the
                        // view can show the count.
                        getV().setMyCrowdData(model.getRows(),page,totalPage,total);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage(), new Object[0]);
                    }
                });
    }
}
