/*
 * Presenter for the create-group screen: it loads a page of groups the user has joined and uploads
 * a new group with its avatar. The list request is sent as a JSON string. Group creation sends a
 * multipart body that holds the avatar file and the serialized group data. Both results are bound
 * to the view's lifecycle, and failures go to showError and the log.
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
import com.example.dudao.sociality.bean.resultmodel.MyJoinSocialtyGroupResult;
import com.example.dudao.sociality.bean.submitmodel.CreateGroupSubmit;
import com.example.dudao.sociality.bean.submitmodel.SocialtyGroupSubmit;
import com.example.dudao.sociality.view.CreateGroupActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PCreateGroup extends XPresent<CreateGroupActivity> {

    /**
     * page and rows arrive as strings and go into the data bean unchanged.
     */
    public void getMyJoinSocGroup(String page, String rows, String condition, String comm, String sign, Activity activity) {
        SocialtyGroupSubmit submit = new SocialtyGroupSubmit(new SocialtyGroupSubmit.DataBean(page, rows, condition), comm, sign);
        String json = new Gson().toJson(submit);
        Api.getGankService().getJoinSocailtyGroup(json)
                .compose(XApi.<MyJoinSocialtyGroupResult>getApiTransformer())
                .compose(XApi.<MyJoinSocialtyGroupResult>getScheduler())
                .compose(getV().<MyJoinSocialtyGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyJoinSocialtyGroupResult>() {
                    @Override
                    public void onNext(MyJoinSocialtyGroupResult socialtyGroupResult) {
                        // Only a status "1" response reaches the view, which gets the whole result
                        // plus its total.
                        if ("1".equals(socialtyGroupResult.getStatus())) {
                            int recordsTotal = socialtyGroupResult.getTotal();
                            getV().showMyJoinSocGroupData(socialtyGroupResult, recordsTotal);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    public void createGroup(Activity activity, String groupName, String groupOutlines, String labelId, String isOpen, String browerAmount, File avatar, String comm, String sign) {
        HashMap<String, File> filesMap = new HashMap<>();
        // The avatar is sent under the form key "file"; the map holds just this one entry.
        filesMap.put("file", avatar);
        List<MultipartBody.Part> parts = Api.filesToMultipartBodyParts(filesMap);
        CreateGroupSubmit group = new CreateGroupSubmit(new CreateGroupSubmit.DataBean(groupName, groupOutlines, labelId, isOpen, browerAmount), comm, sign);
        String groups = new Gson().toJson(group);
        // The group JSON is added to the list that already holds the file part, so one multipart
        // request carries both.
        parts = Api.stringToMultipartBodyParts(parts, groups);
        Api.getGankService().createGroup(parts)
                .compose(XApi.<CreateGroupResult>getApiTransformer())
                .compose(XApi.<CreateGroupResult>getScheduler())
                .compose(getV().<CreateGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateGroupResult>() {
                    @Override
                    public void onNext(CreateGroupResult createGroupResult) {
                        // Unlike getMyJoinSocGroup, there is no status check here: any response
                        // that reaches onNext hands its group id to the view.
                        getV().showData(createGroupResult.getGroupId());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
