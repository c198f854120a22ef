/*
 * Presenter that loads a community group's details and member list for one page. It builds the
 * request from page, rows, the stored user id and the group id, and passes the group data and its
 * members to the view only when the reply status is "1".
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.bean.submitmodel.AssociationDetailSubmit;
import com.example.dudao.sociality.view.CommunityMemberDetailActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

import java.util.List;

public class PCommunityMemberDetail extends XPresent<CommunityMemberDetailActivity> {
    public void getSocGroupMembers(Activity context, int page, int rows, String groupId) {
        // The user id is read from SpUtils at call time rather than passed in, and page and rows
        // are sent as strings, for example 1 and 20 as "1" and "20".
        BaseSubmitModel<AssociationDetailSubmit> baseSubmitModel=new BaseSubmitModel<>(new AssociationDetailSubmit(page+"",rows+"", SpUtils.getUserId(),groupId));
        String json = new Gson().toJson(baseSubmitModel);
        Api.getGankService().getAssociationDetail(json)
                .compose(XApi.<AssociationDetailResult>getApiTransformer())
                .compose(XApi.<AssociationDetailResult>getScheduler())
                .compose(getV().<AssociationDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AssociationDetailResult>() {
                    @Override
                    public void onNext(AssociationDetailResult result) {
                        String status = result.getStatus();
                        // Any status other than "1", including null, leaves the view untouched.
                        // Network failures are only logged.
                        if("1".equals(status)){
                            AssociationDetailResult.RowsBean userData = result.getRows();
                            // The members list is taken from the same rows object that goes to the
                            // view, so setUsersData receives both the group and its users in one
                            // call.
                            List<AssociationDetailResult.RowsBean.UsersBean> members = userData.getUsers();
                            getV().setUsersData(userData,members);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.e("onFail", e.getMessage());
                    }
                });
    }
}
