/*
 * Serves ChatContactActivity with a paged contact list, a single user's details and a coin-earning
 * share report. Each call serializes a submit bean to JSON and posts it through the Api service.
 * The reply passes through XApi's transformer and scheduler and is bound to the view lifecycle.
 * The contact list and the share report use a new Gson each time; only getUserInfo uses the lazily
 * cached field.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.personal.model.submitmodel.ShareSubmit;
import com.example.dudao.sociality.bean.resultmodel.ContactResult;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.bean.submitmodel.SocialtyGroupSubmit;
import com.example.dudao.sociality.view.ChatContactActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PresentChatContact extends XPresent<ChatContactActivity> {

    /**
     * Created on the first getUserInfo call and reused by later lookups.
     */
    private Gson gson;

    public void getContact(int page, int rows, String keyword, String sign,String random,Activity context){
        // Page and row count are converted to strings and sent with the keyword, using the
        // caller's sign and random.
        SocialtyGroupSubmit submit = new SocialtyGroupSubmit(new SocialtyGroupSubmit.DataBean(page+"",rows+"",keyword),sign,random);
        String json = new Gson().toJson(submit);
        Api.getGankService().getContact(json)
                .compose(XApi.<ContactResult>getApiTransformer())
                .compose(XApi.<ContactResult>getScheduler())
                .compose(getV().<ContactResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ContactResult>() {
                    @Override
                    public void onNext(ContactResult contactResult) {
                        if("1".equals(contactResult.getStatus())){
                            // Contacts and total reach the view only when status is "1"; failures
                            // go to showError and the log.
                            getV().showContactata(contactResult.getRows(),contactResult.getTotal());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    public void getUserInfo(String id){
        // The lookup body names the target user id and sets the owner id to the stored current
        // user from SpUtils, so a user must be signed in for it to carry a real owner.
        BaseSubmitModel<GlobalDataBean> model = new BaseSubmitModel<>(GlobalDataBean.getInstance()
                .userId(id)
                .ownerId(SpUtils.getUserId()));
        if (gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(model);
        Api.getGankService().getUserDetail(json)
                .compose(XApi.<UserDetailResult>getApiTransformer())
                .compose(XApi.<UserDetailResult>getScheduler())
                .compose(getV().<UserDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailResult>() {
                    @Override
                    public void onNext(UserDetailResult userDetailResult) {
                        // The detail result is passed on without checking its status field.
                        getV().setUserInfo(userDetailResult);
                    }

                    // A failed lookup is shown on the view and logged.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getUserInfo", error.getMessage());
                    }
                });
    }

    /**
     * 分享，获取金币
     * @param contentId
     * @param shareType
     */
    public void shareContent(String contentId,String shareType){
        // Unlike the other methods, this one builds its own random value and an RSA sign from the
        // stored user id, stored key and that random, instead of taking them as parameters.
        String random = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(),SpUtils.getPfkey(),random);
        ShareSubmit submit = new ShareSubmit(new ShareSubmit.DataBean(contentId,shareType),sign,random);
        String json = new Gson().toJson(submit);
        // The view is told of neither outcome: the reply is ignored and failures are only logged.
        Api.getGankService().shareGetCoin(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("shareContent", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {

                    }
                });
    }
}
