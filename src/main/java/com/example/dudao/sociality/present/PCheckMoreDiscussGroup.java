/*
 * Fetches two lists for the screen that lists more discussion groups: the groups the user created
 * and the groups the user joined. Both methods build the same SocialtyGroupSubmit from rows, page
 * and the sort field, serialize it with Gson and send it through the shared API service. They
 * differ only in the endpoint and in the view method that receives the result. Paging values
 * arrive as strings and are passed on unchanged. The total is handed to the view as a string, and
 * no page count is computed here.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.sociality.bean.resultmodel.MyCreateGroupResult;
import com.example.dudao.sociality.bean.resultmodel.MyJoinGroupResult;
import com.example.dudao.sociality.bean.submitmodel.SocialtyGroupSubmit;
import com.example.dudao.sociality.view.CheckMoreDiscussGroupActivity;
import com.google.gson.Gson;

import java.util.List;

public class PCheckMoreDiscussGroup extends XPresent<CheckMoreDiscussGroupActivity> {


 //我创建的讨论组
    public void getCreateGroup(String rows, String page, String orderfiend, String comm, String sign, Activity activity) {

        // rows comes before page here, in the same order the method receives them; since both are
        // strings, swapping them would still compile.
        SocialtyGroupSubmit.DataBean dataBean = new SocialtyGroupSubmit.DataBean(rows,page,orderfiend);
        SocialtyGroupSubmit socialtyGroupSubmit = new SocialtyGroupSubmit(dataBean,comm,sign);

        String json = new Gson().toJson(socialtyGroupSubmit);

        Api.getGankService()
                .getMyCreateGroup(json)
                .compose(XApi.<MyCreateGroupResult>getApiTransformer())
                .compose(XApi.<MyCreateGroupResult>getScheduler())
                .compose(getV().<MyCreateGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCreateGroupResult>() {
                    @Override
                    public void onNext(MyCreateGroupResult myCreateGroupResult) {
                        String status = myCreateGroupResult.getStatus();
                        // The list only reaches the view when status is "1".
                        if ("1".equals(status)) {
                            int total = myCreateGroupResult.getTotal();
                            List<MyCreateGroupResult.RowsBean> list = myCreateGroupResult.getRows();
                            // The total goes to the view as text, so 7 becomes "7".
                            getV().showMyCreataGroupData(list,String.valueOf(total));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the error is shown on the view and logged.
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    //我加入的讨论组



    public void getMyJoinGroup(String rows, String page, String orderfiend, String comm, String sign, Activity activity) {

        // The payload is identical to getCreateGroup's; only the endpoint below differs.
        SocialtyGroupSubmit.DataBean dataBean = new SocialtyGroupSubmit.DataBean(rows,page,orderfiend);
        SocialtyGroupSubmit socialtyGroupSubmit = new SocialtyGroupSubmit(dataBean,comm,sign);

        String json = new Gson().toJson(socialtyGroupSubmit);

        Api.getGankService()
                .getJoinGroup(json)
                .compose(XApi.<MyJoinGroupResult>getApiTransformer())
                .compose(XApi.<MyJoinGroupResult>getScheduler())
                .compose(getV().<MyJoinGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyJoinGroupResult>() {
                    @Override
                    public void onNext(MyJoinGroupResult myJoinGroupResult) {
                        String status = myJoinGroupResult.getStatus();
                        // Non-"1" statuses are ignored with no view callback.
                        if ("1".equals(status)) {
                            int total = myJoinGroupResult.getTotal();
                            List<MyJoinGroupResult.RowsBean> list = myJoinGroupResult.getRows();
                            // The joined-groups list and its total go to a separate view method
                            // from the created-groups one.
                            getV().showMyJoinGroupData(list,String.valueOf(total));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }



}
