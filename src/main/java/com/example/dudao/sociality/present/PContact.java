/*
 * Presenter for the contact screen with two requests: one loads a page of contacts filtered by a
 * condition, and one asks the server about adding a friend between two user ids. Both build a
 * submit bean, serialize it with a new Gson, send it through Api.getGankService() and bind the
 * result to the view's lifecycle. In both, a response is passed on to the view only when its
 * status is "1"; failures go to showError and are logged.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.sociality.bean.resultmodel.ContactResult;
import com.example.dudao.sociality.bean.resultmodel.IsNoFirendAddResult;
import com.example.dudao.sociality.bean.submitmodel.CreateGroupPermissionSubModel;
import com.example.dudao.sociality.bean.submitmodel.SocialtyGroupSubmit;
import com.example.dudao.sociality.view.ContactActivity;
import com.google.gson.Gson;

public class PContact extends XPresent<ContactActivity> {

    public void getContact(int page, int rows, String condition, String comm, String sign, Activity activity) {
        // page and rows are turned into strings; comm and sign are passed through unchanged next
        // to the data bean.
        SocialtyGroupSubmit submit = new SocialtyGroupSubmit(new SocialtyGroupSubmit.DataBean(page + "", rows + "", condition), comm, sign);
        String json = new Gson().toJson(submit);
        Api.getGankService().getContact(json)
                .compose(XApi.<ContactResult>getApiTransformer())
                .compose(XApi.<ContactResult>getScheduler())
                .compose(getV().<ContactResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ContactResult>() {
                    @Override
                    public void onNext(ContactResult contactResult) {
                        // A response whose status is not "1" is dropped, and the view gets neither
                        // data nor an error.
                        if ("1".equals(contactResult.getStatus())) {
                            int recordsTotal = contactResult.getTotal();
                            getV().showContactata(contactResult.getRows(), recordsTotal);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    public void getIsAccept(String userId, String friendId, Activity activity) {
        // userId and friendId go into CreateGroupPermissionSubModel in that order.
        CreateGroupPermissionSubModel member = new CreateGroupPermissionSubModel(userId, friendId);
        String json = new Gson().toJson(member);
        Api.getGankService().isNoFirendAdd(json)
                .compose(XApi.<IsNoFirendAddResult>getApiTransformer())
                .compose(XApi.<IsNoFirendAddResult>getScheduler())
                .compose(getV().<IsNoFirendAddResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<IsNoFirendAddResult>() {
                    @Override
                    public void onNext(IsNoFirendAddResult isNoFirendAddResult) {
                        if ("1".equals(isNoFirendAddResult.getStatus())) {
                            // The total field of the response, not a list, is what the view
                            // receives.
                            getV().isNoFirendAddShow(isNoFirendAddResult.getTotal());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
