/*
 * Submits a new name or a new description for a discussion group and reports the resulting group
 * id to ModifyDisscussGroupNameActivity. Both methods post to the same modifyGroupInfo endpoint
 * and differ only in the submit bean they serialize: ModifyGroupNameSubmit or
 * ModifyGroupDescriptionSubmit. Each bean is built from uuid, org id, the new text, date and sign.
 * Both share CreateGroupResult handling: showData only on status "1", and showError plus a log
 * entry on failure.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.sociality.bean.resultmodel.CreateGroupResult;
import com.example.dudao.sociality.bean.submitmodel.ModifyGroupDescriptionSubmit;
import com.example.dudao.sociality.bean.submitmodel.ModifyGroupNameSubmit;
import com.example.dudao.sociality.view.ModifyDisscussGroupNameActivity;
import com.google.gson.Gson;

public class PModifyDisscussGroupName extends XPresent<ModifyDisscussGroupNameActivity> {
    /**
     * 提交群名称修改后的信息
     * @param activity
     * @param uuid
     * @param orgId
     * @param groupName
     * @param date
     * @param sign
     */
    public void submitGroupName(final Activity activity, String uuid, String orgId, String groupName, String date, String sign) {

        // The data bean holds uuid, org id and the new name, while date and sign sit outside it in
        // the envelope.
        ModifyGroupNameSubmit modifyDiscussSubmit = new ModifyGroupNameSubmit(new ModifyGroupNameSubmit.DataBean(uuid, orgId, groupName), date, sign);
        Gson gson = new Gson();
        String json = gson.toJson(modifyDiscussSubmit);
        // Both methods use modifyGroupInfo, so which field the server changes depends only on the
        // JSON shape produced by the bean.
        Api.getGankService()
                .modifyGroupInfo(json)
                .compose(XApi.<CreateGroupResult>getApiTransformer())
                .compose(XApi.<CreateGroupResult>getScheduler())
                .compose(getV().<CreateGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateGroupResult>() {
                    @Override
                    public void onNext(CreateGroupResult createGroupResult) {
                        // Any status other than "1" ends silently, with no view callback and no
                        // error shown.
                        if ("1".equals(createGroupResult.getStatus()))
                            getV().showData(createGroupResult.getGroupId());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    /**
     * 提交群描述修改后的信息
     * @param activity
     * @param uuid
     * @param orgId
     * @param groupName
     * @param date
     * @param sign
     */
    public void submitGroupDescription(final Activity activity, String uuid, String orgId, String groupName, String date, String sign) {

        // Here the third argument, named groupName, is placed into the description bean, so it
        // carries the new description text.
        ModifyGroupDescriptionSubmit modifyDiscussSubmit = new ModifyGroupDescriptionSubmit(new ModifyGroupDescriptionSubmit.DataBean(uuid, orgId, groupName), date, sign);
        Gson gson = new Gson();
        String json = gson.toJson(modifyDiscussSubmit);
        Api.getGankService()
                .modifyGroupInfo(json)
                .compose(XApi.<CreateGroupResult>getApiTransformer())
                .compose(XApi.<CreateGroupResult>getScheduler())
                .compose(getV().<CreateGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateGroupResult>() {
                    @Override
                    public void onNext(CreateGroupResult createGroupResult) {
                        // As with the name update, a non-"1" status produces no callback.
                        if ("1".equals(createGroupResult.getStatus()))
                            getV().showData(createGroupResult.getGroupId());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }
}
