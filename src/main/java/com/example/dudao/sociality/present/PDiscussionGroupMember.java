/*
 * Presenter for the group member screen: it loads the group's detail and members, dissolves the
 * group, and removes users from it. Group detail comes from the same getdiscussionGroupDetail
 * endpoint and bean shape that PDeleteMemberFromGroup uses. exitGroup calls the same
 * deleteMembersComplete endpoint with a hand-built body of the same layout. Every request is bound
 * to the view's lifecycle; each success callback acts only on status "1", and failures go to
 * showError and the log.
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
import com.example.dudao.sociality.bean.submitmodel.CancelAttentionGroupSubmit;
import com.example.dudao.sociality.bean.submitmodel.DiscussionGroupDetailSubmit;
import com.example.dudao.sociality.view.DiscussionGroupMemberActivity;
import com.google.gson.Gson;

import java.util.List;

public class PDiscussionGroupMember extends XPresent<DiscussionGroupMemberActivity> {

    public void getDiscussionGroupInfo(Activity activity, int page, int rows, String groupId, String fromoId, String comm, String sign) {
        // page and rows are converted to strings; comm and sign sit beside the data bean rather
        // than inside it.
        DiscussionGroupDetailSubmit member = new DiscussionGroupDetailSubmit(new DiscussionGroupDetailSubmit.DataBean(page + "", rows + "", groupId, fromoId), comm, sign);
        String json = new Gson().toJson(member);
        Api.getGankService().getdiscussionGroupDetail(json)
                .compose(XApi.<DiscussionDetailResult>getApiTransformer())
                .compose(XApi.<DiscussionDetailResult>getScheduler())
                .compose(getV().<DiscussionDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DiscussionDetailResult>() {
                    @Override
                    public void onNext(DiscussionDetailResult model) {
                        if ("1".equals(model.getStatus())) {
                            List<DiscussionDetailResult.RowsBean.UsersBean> usersBeanList = model.getRows().getUsers();
                            // Both the rows object and its users list are passed, as
                            // getDiscussGroupMembers does in PDeleteMemberFromGroup.
                            getV().setUsersData(model.getRows(), usersBeanList);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    public void dissolveGroup(Activity activity, String groupId, String comm, String sign) {
        // Only the group id goes into the data bean, with comm and sign alongside it.
        CancelAttentionGroupSubmit ca = new CancelAttentionGroupSubmit(new CancelAttentionGroupSubmit.DataBean(groupId), comm, sign);
        String json = new Gson().toJson(ca);
        Api.getGankService().deleteDissolveGroup(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Only status "1" counts as dissolved, as in exitGroup.
                        if ("1".equals(baseModel.getStatus())) {
                            getV().showDissolveGroup();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    public void exitGroup(Activity activity, String groupId, String users, String comm, String sign, String random) {
        // The body comes from deleteMemberGroup, so users must already be JSON text such as an
        // array; leaving the group is sent as a member deletion.
        String json = deleteMemberGroup(comm, sign, random, groupId, users);
        Api.getGankService().deleteMembersComplete(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if ("1".equals(baseModel.getStatus())) {
                            // On success, the view's showData is called with no arguments; the
                            // result body is not read beyond its status.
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
     * Builds the same JSON as the static PDeleteMemberFromGroup.deleteMemberIntoGroup, but as an
     * instance method: comm, sign, random and groupId are quoted, and users is placed unquoted.
     * For groupId g and users ["u1"], the data part is {"groupId":"g", "users":["u1"]}.
     */
    public String deleteMemberGroup(String comm, String sign, String random, String groupId, String users) {
        return "{\"comm\":\"" + comm + "\",\"sign\":\"" + sign + "\",\"random\":\"" + random + "\",\"data\":{\"groupId\":\"" + groupId + "\", \"users\":" + users + "}}";
    }
}
