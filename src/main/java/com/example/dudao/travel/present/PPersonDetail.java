/*
 * Sends person-detail requests for PersonDetailActivity: a user's journey details, friend
 * deletion, friend addition and medal data. Each method turns its request into a JSON string,
 * hands it to one Api.getGankService() call, and passes the response through XApi's API
 * transformer and scheduler and the view's lifecycle binding before reporting to the view. Only
 * the delete path builds its JSON by hand with deleteFriend; the others use Gson and submit beans.
 * The presenter keeps no state between calls, so the methods may be called in any order.
 */
package com.example.dudao.travel.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.bean.submitmodel.UserDetailSubmit;
import com.example.dudao.travel.model.resultModel.FriendsMedalsResult;
import com.example.dudao.travel.model.submitModel.AddFriendSubmit;
import com.example.dudao.travel.model.submitModel.FriendsMedalsSubmit;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PPersonDetail extends XPresent<PersonDetailActivity> {

    /**
     * 获取个人历程的详情
     */

    public void getUserDetail(Activity activity, String userId, String pageSize) {
        // The body wraps userId and pageSize in a DataBean inside UserDetailSubmit, with no sign
        // or random fields, unlike the delete and add requests.
        UserDetailSubmit.DataBean data = new UserDetailSubmit.DataBean(userId, pageSize);
        UserDetailSubmit detail = new UserDetailSubmit(data);
        Gson gson = new Gson();
        String message = gson.toJson(detail);
        Api.getGankService().getUserDetail(message)
                .compose(XApi.<UserDetailResult>getApiTransformer())
                .compose(XApi.<UserDetailResult>getScheduler())
                .compose(getV().<UserDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailResult>() {
                    @Override
                    public void onNext(UserDetailResult result) {

                        // Only the rows of the result reach the view; on failure the error is
                        // logged and the view is not told.
                        getV().showData(result.getRows());

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                    }
                });
    }
    /**
     * 删除我的朋友
     * @param friends
     * @param sign
     * @param random
     */
    public void getDeleteFriend(String friends, String sign, String random) {
        // The comm value "0410" is fixed here, while sign and random must come from the caller.
        String data=deleteFriend("0410",sign,random,friends);

        Api.getGankService().deleteMyFriend(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // The view is refreshed only when the server status is the string "1"; any
                        // other status is silently ignored.
                        if ("1".equals(model.getStatus())){
                            getV().showdeleteData();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    /**
     * Builds the delete-request JSON by concatenation: comm, sign and random are wrapped in quotes
     * without escaping, so they must not contain quotes or backslashes, while friends is inserted
     * raw and must already be valid JSON. For example deleteFriend("c", "s", "r", "[\"7\"]")
     * returns {"comm":"c","sign":"s","random":"r","data":{"friends":["7"]}}.
     */
    public static String deleteFriend(String comm, String sign, String random,String friends) {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append("\"comm\":")
                .append("\"").append(comm).append("\",")
                .append("\"sign\":")
                .append("\"").append(sign).append("\",")
                .append("\"random\":")
                .append("\"").append(random).append("\",")
                .append("\"data\":")
                .append("{")
                .append("\"friends\":")
                .append(friends)
                .append("}}");


        return sb.toString();
    }


    //添加好友
    public void AddFriend(String fidArr, String sign, String random) {
        ArrayList<AddFriendSubmit.DataBean.FriendBean> friend = new ArrayList<>();//初始化实体集合
        // The single fidArr string becomes the only element of the friend list, so one call sends
        // exactly one FriendBean whatever fidArr holds.
        AddFriendSubmit.DataBean.FriendBean friendBean = new  AddFriendSubmit.DataBean.FriendBean(fidArr);
        friend.add(friendBean);//添加到集合
        AddFriendSubmit.DataBean addFriendSubmit = new AddFriendSubmit.DataBean(friend);
        AddFriendSubmit submit = new AddFriendSubmit(addFriendSubmit, sign, random);
        Gson mgson = new Gson();
        String data = mgson.toJson(submit);
        Api.getGankService().getAddFriend(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Success is reported for any delivered response, without the status check
                        // that the delete path makes.
                        getV().addFriendSuccess();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The value 2 is passed through to the view's msgFail together with the
                        // error.
                        getV().msgFail(error, 2);
                        XLog.e("getFriendsPaces", error.getMessage());
                    }
                });

    }


    public void getMedalData(String userId) {
        // The first two DataBean values are fixed, so only userId varies between calls.
        FriendsMedalsSubmit.DataBean dataBean= new FriendsMedalsSubmit.DataBean("10","20",userId);
        FriendsMedalsSubmit submit= new FriendsMedalsSubmit(dataBean);
        Gson gson = new Gson();
        String message = gson.toJson(submit);
        Api.getGankService().getFriendsMedals(message)
                .compose(XApi.<FriendsMedalsResult>getApiTransformer())
                .compose(XApi.<FriendsMedalsResult>getScheduler())
                .compose(getV().<FriendsMedalsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendsMedalsResult>() {
                    @Override
                    public void onNext(FriendsMedalsResult result) {
                        getV().setMedalData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getMedalData", error.getMessage());
                    }
                });
    }
}
