/*
 * Loads pages of the user's coupons for three lists: unused, used and expired. All three methods
 * send an identical request to the same coupon endpoint, with the page, row count and a status
 * string chosen by the caller. They differ only in which pair of activity callbacks receives the
 * rows or the NetError. Routing therefore follows the method called, not the status sent: calling
 * getUsed with another list's status would put those coupons in the used list. Each call builds
 * its own Gson and submit model, and the presenter keeps no state between calls.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.personal.MyCouponActivity;
import com.example.dudao.personal.model.resultmodel.MyCouponsResult;
import com.example.dudao.personal.model.submitmodel.MyCouponListSubmit;
import com.google.gson.Gson;

import java.util.List;

public class PMyCoupon extends XPresent<MyCouponActivity> {


    public void getUnused(int page, int rows,String status, String userId, String token){
        // The page and row count are turned into strings with +""; for example, 3 and 15 become
        // "3" and "15". The status passes through unchanged.
        MyCouponListSubmit submitModel=new MyCouponListSubmit(new MyCouponListSubmit.DataBean(page+"",rows+"",status), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getMyCoupons(json)
                .compose(XApi.<MyCouponsResult>getApiTransformer())
                .compose(XApi.<MyCouponsResult>getScheduler())
                .compose(getV().<MyCouponsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCouponsResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure reaches the unused-list callback with the error and is then
                        // logged.
                        getV().noUnusedCoupon(error);
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(MyCouponsResult myCouponsResult) {
                        List<MyCouponsResult.RowsBean> rows = myCouponsResult.getRows();
                        // The rows are forwarded unchanged, so paging and appending are left to
                        // the activity.
                        getV().showUnusedCoupon(rows);
                    }
                });
    }
    /**
     * This is the same request as getUnused; only the callbacks differ, here routing to the used
     * list.
     */
    public void getUsed(int page, int rows,String status, String userId, String token){
        MyCouponListSubmit submitModel=new MyCouponListSubmit(new MyCouponListSubmit.DataBean(page+"",rows+"",status), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getMyCoupons(json)
                .compose(XApi.<MyCouponsResult>getApiTransformer())
                .compose(XApi.<MyCouponsResult>getScheduler())
                .compose(getV().<MyCouponsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCouponsResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().noUsedCoupon(error);
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(MyCouponsResult myCouponsResult) {
                        List<MyCouponsResult.RowsBean> rows = myCouponsResult.getRows();
                        getV().showUsedCoupon(rows);
                    }
                });
    }
    /**
     * This is the same request again, with results and errors routed to the expired-list
     * callbacks.
     */
    public void getHadExpird(int page, int rows,String status, String userId, String token){
        MyCouponListSubmit submitModel=new MyCouponListSubmit(new MyCouponListSubmit.DataBean(page+"",rows+"",status), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getMyCoupons(json)
                .compose(XApi.<MyCouponsResult>getApiTransformer())
                .compose(XApi.<MyCouponsResult>getScheduler())
                .compose(getV().<MyCouponsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCouponsResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().noHadExpirdCoupon(error);
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(MyCouponsResult myCouponsResult) {
                        List<MyCouponsResult.RowsBean> rows = myCouponsResult.getRows();
                        getV().showHadExpirdCoupon(rows);
                    }
                });
    }

}
