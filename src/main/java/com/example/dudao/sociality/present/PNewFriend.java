/*
 * Pages through pending friend applications and accepts one, reporting to NewFriendActivity.
 * getNewFriend sends page, rows and uuid as strings in a SocialtyGroupSubmit. On status "1" it
 * converts the returned total into a page count for showData. acceptApply posts an
 * AcceptNewFriendApplySubmit and passes the response to showAcceptData together with the caller's
 * list position and uuid.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.sociality.bean.resultmodel.NewFriendResult;
import com.example.dudao.sociality.bean.submitmodel.AcceptNewFriendApplySubmit;
import com.example.dudao.sociality.bean.submitmodel.SocialtyGroupSubmit;
import com.example.dudao.sociality.view.NewFriendActivity;
import com.google.gson.Gson;

public class PNewFriend extends XPresent<NewFriendActivity> {

    public void getNewFriend(final Activity activity, final int page, final int rows, String uuid, String date, String sign) {
        // Page and row counts become strings by concatenation with an empty string before they go
        // into the data bean.
        SocialtyGroupSubmit socialtyGroupSubmit = new SocialtyGroupSubmit(new SocialtyGroupSubmit.DataBean("" + page, "" + rows,uuid), date, sign);
        Gson gson = new Gson();
        String params = gson.toJson(socialtyGroupSubmit);
        Api.getGankService()
                .getNewFriend(params)
                .compose(XApi.<NewFriendResult>getApiTransformer())
                .compose(XApi.<NewFriendResult>getScheduler())
                .compose(getV().<NewFriendResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewFriendResult>() {
                    @Override
                    public void onNext(NewFriendResult newFriendResult) {
                        // A status other than "1" leaves the view without a showData call.
                        if ("1".equals(newFriendResult.getStatus())) {
                            int total = newFriendResult.getTotal();
                            // Example: total 45 with rows 20 gives (45 + 19) / 20 = 3 pages. rows
                            // of 0 would throw ArithmeticException.
                            int i = (total + rows - 1) / rows;
                            getV().showData(newFriendResult.getRows(), page, i);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    /**
     * uuid and position are final because the anonymous subscriber captures them and hands them
     * back unchanged. signKey fills the envelope slot that other submits use for a date.
     */
    public void acceptApply(final String uuid, final int position, String orgId, final String signKey, String sign) {
        AcceptNewFriendApplySubmit acceptNewFriendApplySubmit = new AcceptNewFriendApplySubmit(new AcceptNewFriendApplySubmit.DataBean(uuid, orgId), signKey, sign);
        Gson gson = new Gson();
        String params = gson.toJson(acceptNewFriendApplySubmit);
        Api.getGankService()
                .acceptNewFriendApply(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel searchNoteResult) {

                        // The whole BaseModel is forwarded without a status check, so any status
                        // test on this path belongs to the view.
                        getV().showAcceptData(searchNoteResult, position, uuid);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }
}
