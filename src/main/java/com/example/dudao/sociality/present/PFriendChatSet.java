/*
 * Presenter for the friend chat settings screen that fetches one user's detail and hands its rows
 * to the view.
 */
package com.example.dudao.sociality.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.bean.submitmodel.UserDetailSubmit;
import com.example.dudao.sociality.view.FriendChatSetActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PFriendChatSet extends XPresent<FriendChatSetActivity> {

    public void getFriendInfo(String id) {
        // The user id stored by SpUtils is sent together with the id of the user being viewed, in
        // that order.
        UserDetailSubmit submit = new UserDetailSubmit(new UserDetailSubmit.DataBean(SpUtils.getUserId(), id));
        String json = new Gson().toJson(submit);
        Api.getGankService().getUserDetail(json)
                .compose(XApi.<UserDetailResult>getApiTransformer())
                .compose(XApi.<UserDetailResult>getScheduler())
                .compose(getV().<UserDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailResult>() {
                    @Override
                    public void onNext(UserDetailResult userDetailResult) {
                        // No status check: whatever rows the response holds go straight to
                        // showData.
                        getV().showData(userDetailResult.getRows());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only logged; the view gets no error callback, unlike the
                        // other presenters here.
                        XLog.e("error", error.getMessage());
                    }
                });
    }
}
