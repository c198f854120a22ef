/*
 * Sends the two requests behind the friend-adding list screen, both through the service from
 * Api.getGankService(). One checks which phone contacts are registered and the other adds a single
 * friend. Each request passes through XApi's transformer and scheduler and is bound to the view's
 * lifecycle, and its result reaches AddFirendListActivity through getV(). The contacts body is
 * built by string concatenation in getPhoneContactsList, while the add-friend body is serialized
 * by Gson from AddFriendSubmit beans. No fields are kept, so the calls do not depend on each other
 * or on call order.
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
import com.example.dudao.sociality.bean.resultmodel.AddPhoneContactResult;
import com.example.dudao.sociality.view.AddFirendListActivity;
import com.example.dudao.travel.model.submitModel.AddFriendSubmit;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PAddFirendList extends XPresent<AddFirendListActivity> {

    /**
     * friendsJson is embedded unquoted as the value of "friends", so it must already be valid
     * JSON, such as an array of contact objects.
     */
    public void getContacthttp(Activity activity, String friendsJson, String comm, String sign, String random) {
        String phoneContactsList = getPhoneContactsList(comm, sign, random, friendsJson);

        Api.getGankService()
                .addPhoneContactdata(phoneContactsList)
                .compose(XApi.<AddPhoneContactResult>getApiTransformer())
                .compose(XApi.<AddPhoneContactResult>getScheduler())
                .compose(getV().<AddPhoneContactResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddPhoneContactResult>() {
                    @Override
                    public void onNext(AddPhoneContactResult result) {
                        String status = result.getStatus();
                        // Only status "1" reaches the view; any other status ends here with no
                        // view callback and no error shown.
                        if ("1".equals(status)) {
                            int total = result.getTotal();
                            // 10 rows per page
                            int pages = (total + 10 - 1) / 10;
                            // Ceiling division: a total of 25 gives (25 + 9) / 10 = 3 pages, and a
                            // total of 0 gives 0 pages. The page passed to the view is fixed at 1.
                            getV().showPhoneContact(result.getRows(), 1, pages);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure is shown on the view and also logged.
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    /**
     * The single friend id is wrapped in a one-element list inside DataBean, and comm and sign sit
     * on the outer AddFriendSubmit; unlike the contacts request, no random value is sent.
     */
    public void getAddFriend(String friendid, String comm, String sign) {

        AddFriendSubmit.DataBean.FriendBean friendBean = new AddFriendSubmit.DataBean.FriendBean(friendid);
        ArrayList<AddFriendSubmit.DataBean.FriendBean> friendsJson = new ArrayList<>();
        friendsJson.add(friendBean);

        AddFriendSubmit.DataBean dataBean = new AddFriendSubmit.DataBean(friendsJson);

        AddFriendSubmit addFriendSubmit = new AddFriendSubmit(dataBean, comm, sign);

        String addFriJson = new Gson().toJson(addFriendSubmit);

        Api.getGankService()
                .getAddFriend(addFriJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Any emission that gets through the transformer counts as success,
                        // because no status is read here.
                        getV().addFriendSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getFriendsPaces", error.getMessage());
                    }
                });
    }

    /*查询手机通信录 朋友是否注册*/
    public static String getPhoneContactsList(String comm, String sign, String random, String friends) {

        String json = "";
        // comm, sign and random are placed between quotes as they are, while friends goes in raw.
        // For example, "a", "b", "c" and "[]" give
        // {"comm":"a","sign":"b","random":"c","data":{"friends":[]}}.
        json = "{" +
                "\"comm\":" + "\"" + comm + "\"," +
                "\"sign\":" + "\"" + sign + "\"," +
                "\"random\":" + "\"" + random + "\"," +
                "\"data\":" +
                "{\"friends\":" + friends + "}" +
                "}";
        return json;
    }

}
