/*
 * Drives the group home screen on SocialtyActivity: whether the user may create a group, plus four
 * group lists: recommended, created by me, joined groups and joined society groups. Each method
 * serializes a submit bean with a new Gson and posts it through the Api service. The reply passes
 * through XApi's transformer and scheduler and is bound to the view lifecycle. Replies reach the
 * view only when their status string is "1"; any other status is silently dropped. All four list
 * methods send the same SocialtyGroupSubmit shape (keyword, type, groupId, sign, random) and
 * differ only in endpoint, result type and view callback.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.sociality.bean.resultmodel.CreateGroupPermissionResultModel;
import com.example.dudao.sociality.bean.resultmodel.MyCreateGroupResult;
import com.example.dudao.sociality.bean.resultmodel.MyJoinGroupResult;
import com.example.dudao.sociality.bean.resultmodel.MyJoinSocialtyGroupResult;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.sociality.bean.submitmodel.CreateGroupPermissionSubModel;
import com.example.dudao.sociality.bean.submitmodel.SocialtyGroupSubmit;
import com.example.dudao.sociality.view.SocialtyActivity;
import com.google.gson.Gson;

import java.util.List;

/**
 *  社团首页的P层
 */
public class PSocialty extends XPresent<SocialtyActivity> {

    /**
     * 是否可以创建
     * @param userId
     * @param sign
     */
    public void getCreateGroupPermission(String userId, String sign,Activity context){
        // The permission request carries only the user id and sign, with no random value.
        CreateGroupPermissionSubModel submodel = new CreateGroupPermissionSubModel(userId,sign);
        String json = new Gson().toJson(submodel);
        Api.getGankService().yesOrNotCreateGroup(json)
                .compose(XApi.<CreateGroupPermissionResultModel>getApiTransformer())
                .compose(XApi.<CreateGroupPermissionResultModel>getScheduler())
                .compose(getV().<CreateGroupPermissionResultModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateGroupPermissionResultModel>() {
                    @Override
                    public void onNext(CreateGroupPermissionResultModel data) {
                        // "1".equals(...) is null-safe, so a missing status simply skips the view
                        // update instead of throwing.
                        if("1".equals(data.getStatus())){
                            getV().isNoCreateGroup(data.getIscreate());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only this method keeps failures out of the view; the list methods below
                        // also call showError.
                        XLog.e("onFail", error.getMessage());
                    }
                });


    }

    /**
     * 推荐社团
     * @param keyword
     * @param type
     * @param groupId
     * @param sign
     * @param random
     */
    public void getRecommendGroup(String keyword, String type, String groupId, String sign, String random,Activity context){
        // The same bean layout is reused by getCreateGroup, getMyJoinGroup and getMyJoinSocGroup,
        // so a change to its constructor affects all four calls.
        SocialtyGroupSubmit socialtyGroupSubmit = new SocialtyGroupSubmit(new SocialtyGroupSubmit.DataBean(keyword,type,groupId),sign,random);
        String json = new Gson().toJson(socialtyGroupSubmit);
        Api.getGankService().getRecommendSocGroup(json)
                .compose(XApi.<SocialtyGroupResult>getApiTransformer())
                .compose(XApi.<SocialtyGroupResult>getScheduler())
                .compose(getV().<SocialtyGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SocialtyGroupResult>() {
                    @Override
                    public void onNext(SocialtyGroupResult socialtyGroupResult) {
                        if("1".equals(socialtyGroupResult.getStatus())) {
                            List<SocialtyGroupResult.RowsBean> rowsBeanList = socialtyGroupResult.getRows();
                            // The view receives just the row list; the recommended list passes no
                            // total.
                            getV().showRecommendSocGroupData(rowsBeanList);
                        }
                    }
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        // The same log tag is used by every list method in this class, so these
                        // log lines do not show which request failed.
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

    /**
     * 我创建的
     * @param keyword
     * @param type
     * @param groupId
     * @param sign
     * @param random
     * @param context
     */
    public void getCreateGroup(String keyword, String type, String groupId, String sign, String random,Activity context){
        SocialtyGroupSubmit socialtyGroupSubmit = new SocialtyGroupSubmit(new SocialtyGroupSubmit.DataBean(keyword,type,groupId),sign,random);
        String json = new Gson().toJson(socialtyGroupSubmit);
        Api.getGankService().getMyCreateGroup(json)
                .compose(XApi.<MyCreateGroupResult>getApiTransformer())
                .compose(XApi.<MyCreateGroupResult>getScheduler())
                .compose(getV().<MyCreateGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCreateGroupResult>() {
                    @Override
                    public void onNext(MyCreateGroupResult myCreateGroupResult) {
                        if("1".equals(myCreateGroupResult.getStatus())){
                            int total = myCreateGroupResult.getTotal();
                            // Here the whole result object goes to the view along with the total,
                            // whereas the two joined-group methods pass only the row list.
                            getV().showMyCreataGroupData(myCreateGroupResult,total);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

    /**
     * 我加入的读道
     * @param keyword
     * @param type
     * @param groupId
     * @param sign
     * @param random
     * @param context
     */
    public void getMyJoinGroup(String keyword, String type, String groupId, String sign, String random,Activity context){
        SocialtyGroupSubmit socialtyGroupSubmit = new SocialtyGroupSubmit(new SocialtyGroupSubmit.DataBean(keyword,type,groupId),sign,random);
        String json = new Gson().toJson(socialtyGroupSubmit);
        // Same request body as the other lists, but it goes to the myJoinGroup endpoint and parses
        // into MyJoinGroupResult.
        Api.getGankService().myJoinGroup(json)
                .compose(XApi.<MyJoinGroupResult>getApiTransformer())
                .compose(XApi.<MyJoinGroupResult>getScheduler())
                .compose(getV().<MyJoinGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyJoinGroupResult>() {
                    @Override
                    public void onNext(MyJoinGroupResult myJoinGroupResult) {
                        if("1".equals(myJoinGroupResult.getStatus())){
                            int total = myJoinGroupResult.getTotal();
                            List<MyJoinGroupResult.RowsBean> groupResultRowsBeen = myJoinGroupResult.getRows();
                            // The view gets rows and total only when status is "1"; a failed
                            // status leaves the list untouched.
                            getV().showMyJoinGroupDatas(groupResultRowsBeen,total);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

    /**
     * 我加入的社团
     * @param keyword
     * @param type
     * @param groupId
     * @param sign
     * @param random
     * @param context
     */
    public void getMyJoinSocGroup(String keyword, String type, String groupId, String sign, String random,Activity context){
        SocialtyGroupSubmit myJoinSocialtyGroupSubmit = new SocialtyGroupSubmit(new SocialtyGroupSubmit.DataBean(keyword,type,groupId),sign,random);
        String json = new Gson().toJson(myJoinSocialtyGroupSubmit);
        // This joined-group variant uses a different endpoint and result type from getMyJoinGroup,
        // though its request body is built the same way.
        Api.getGankService().getJoinSocailtyGroup(json)
                .compose(XApi.<MyJoinSocialtyGroupResult>getApiTransformer())
                .compose(XApi.<MyJoinSocialtyGroupResult>getScheduler())
                .compose(getV().<MyJoinSocialtyGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyJoinSocialtyGroupResult>() {
                    @Override
                    public void onNext(MyJoinSocialtyGroupResult myJoinSocialtyGroupResult) {
                        if("1".equals(myJoinSocialtyGroupResult.getStatus())){
                            int total = myJoinSocialtyGroupResult.getTotal();
                            List<MyJoinSocialtyGroupResult.RowsBean> groupResultRowsBeen = myJoinSocialtyGroupResult.getRows();
                            getV().showMyJoinSocGroupData(groupResultRowsBeen,total);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

}
