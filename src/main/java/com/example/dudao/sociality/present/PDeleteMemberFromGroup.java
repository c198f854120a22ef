/*
 * Presenter for removing members from a group: it loads the group's detail with its member list,
 * then sends the chosen members for deletion. The listing request serializes a
 * DiscussionGroupDetailSubmit with Gson. The deletion request is a JSON string built by hand in
 * deleteMemberIntoGroup. Both requests pass results to the view only for status "1" and send
 * failures to showError.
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
import com.example.dudao.sociality.bean.resultmodel.DiscussionDetailResult;
import com.example.dudao.sociality.bean.submitmodel.DiscussionGroupDetailSubmit;
import com.example.dudao.sociality.view.DeleteMemberFromGroupActivity;
import com.google.gson.Gson;

import java.util.List;

public class PDeleteMemberFromGroup extends XPresent<DeleteMemberFromGroupActivity> {

    public void getDiscussGroupMembers(Activity activity, int page, int rows, String groupId, String fromoId, String comm, String sign) {
        // page and rows become strings; groupId and fromoId go into the data bean as given.
        DiscussionGroupDetailSubmit member = new DiscussionGroupDetailSubmit(new DiscussionGroupDetailSubmit.DataBean(page + "", rows + "", groupId, fromoId), comm, sign);
        String json = new Gson().toJson(member);
        Api.getGankService().getdiscussionGroupDetail(json)
                .compose(XApi.<DiscussionDetailResult>getApiTransformer())
                .compose(XApi.<DiscussionDetailResult>getScheduler())
                .compose(getV().<DiscussionDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DiscussionDetailResult>() {
                    @Override
                    public void onNext(DiscussionDetailResult discussionDetailResult) {
                        if ("1".equals(discussionDetailResult.getStatus())) {
                            // The view receives both the whole rows object and the users list
                            // taken from it.
                            List<DiscussionDetailResult.RowsBean.UsersBean> members = discussionDetailResult.getRows().getUsers();
                            getV().setUsersData(discussionDetailResult.getRows(), members);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    public void deleteMemberComplete(Activity activity, String groupId, String users, String comm, String sign, String random) {
        // The body is built by string concatenation instead of Gson, and it carries a random value
        // that the Gson-built request in this class does not.
        String json = deleteMemberIntoGroup(comm, sign, random, groupId, users);
        Api.getGankService().deleteMembersComplete(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if ("1".equals(baseModel.getStatus())) {
                            getV().showData();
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
     * Produces {"comm":...,"sign":...,"random":...,"data":{"groupId":...,"users":...}}. Every
     * value except users is wrapped in quotes, while users is inserted as raw text, so the caller
     * must pass valid JSON such as an array. For groupId g and users ["a","b"], the data part
     * becomes {"groupId":"g", "users":["a","b"]}.
     */
    public static String deleteMemberIntoGroup(String comm, String sign, String random, String groupId, String users) {
        return "{\"comm\":\"" + comm + "\",\"sign\":\"" + sign + "\",\"random\":\"" + random + "\",\"data\":{\"groupId\":\"" + groupId + "\", \"users\":" + users + "}}";
    }
}
