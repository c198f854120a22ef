/*
 * Loads the candidate members for the add-member screen and submits the chosen users to a group,
 * reporting to AddMemberActivity through getV(). groupMember serializes an AddMemberSubmit with a
 * lazily created Gson held in a field. addMemberComplete builds its JSON by hand through the
 * static addMembersComplete. Both requests go through the same XApi transformer, scheduler and
 * lifecycle binding.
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
import com.example.dudao.sociality.bean.resultmodel.AddMemberResult;
import com.example.dudao.sociality.bean.submitmodel.AddMemberSubmit;
import com.example.dudao.sociality.view.AddMemberActivity;
import com.google.gson.Gson;

public class PAddMember extends XPresent<AddMemberActivity> {
   /**
    * Created on the first groupMember call and reused afterwards; only groupMember reads it.
    */
   private Gson gson;


    //获取成员
    public void groupMember(Activity activity, int page, int rows, String comm, String sign, String random) {

        // page and rows become strings through "" + concatenation, so page 2 is sent as "2". Here
        // comm, sign and random go inside the DataBean rather than on the outer submit.
        AddMemberSubmit.DataBean dataBean = new AddMemberSubmit.DataBean(
                "" + page, "" + rows, comm, sign, random
        );

        AddMemberSubmit memberSubmit = new AddMemberSubmit(dataBean);

        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(memberSubmit);

        Api.getGankService()
                .getGroupMember(json)
                .compose(XApi.<AddMemberResult>getApiTransformer())
                .compose(XApi.<AddMemberResult>getScheduler())
                .compose(getV().<AddMemberResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddMemberResult>() {
                    @Override
                    public void onNext(AddMemberResult memberResult) {
                        // The rows go to the view without any status check.
                        getV().showMemberData(memberResult.getRows());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only logged, so the view gets no error callback for this
                        // request.
                        XLog.e("error",error.getMessage());
                    }
                });
    }

    //添加成员完成
    public void addMemberComplete(Activity activity, String groupId,String users, String comm, String sign, String random) {
        String phoneContactsList = addMembersComplete(comm, sign, random,groupId,users);
        Api.getGankService()
                .addMembersComplete(phoneContactsList)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel listBaseModel) {
                        String status = listBaseModel.getStatus();
                        // showData runs only for status "1"; other statuses are dropped silently.
                        if("1".equals(status)) {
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

    /*添加成员的提交数据*/
    public static String addMembersComplete( String comm,String sign, String random,String groupId,String users ){

        String json = "";
        // groupId is quoted, but users is inserted raw and must already be a JSON array. For
        // example, "g1" and "[]" yield ..."data":{"groupId":"g1", "users":[]}}.
        json = "{" +
                "\"comm\":" + "\"" + comm + "\"," +
                "\"sign\":" + "\"" + sign + "\"," +
                "\"random\":" + "\"" + random + "\"," +
                "\"data\":" +
                "{\"groupId\":" +"\"" +groupId+"\""+ ", \"users\":" + users +  "}" +
                "}";
        return json;
    }

}
