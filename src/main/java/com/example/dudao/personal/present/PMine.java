/*
 * Presenter for the personal-centre fragment. Each public method serializes a small request object
 * to JSON with Gson, sends it through the shared API service, and reports the parsed result back
 * to the fragment through named view callbacks. Every request passes through the same chain: the
 * library's API transformer, its scheduler, then a binding to the fragment's lifecycle, so results
 * that arrive after the fragment's lifecycle ends are dropped. The methods share no state, can be
 * called in any order, and each builds a fresh Gson. The fragment hears about failures only for
 * profile loading and coin exchange; the other calls just log them.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.personal.MineFragment;
import com.example.dudao.personal.model.resultmodel.CustomerPhoneResult;
import com.example.dudao.personal.model.resultmodel.ExchangeCoinResult;
import com.example.dudao.personal.model.resultmodel.MessageNumModel;
import com.example.dudao.personal.model.resultmodel.PersonalInfoResult;
import com.example.dudao.personal.model.submitmodel.ExchangeCoinSubmit;
import com.example.dudao.personal.model.submitmodel.GetPhoneSubmit;
import com.example.dudao.personal.model.submitmodel.PersonalCencerHelpTypeSubmit;
import com.example.dudao.sociality.bean.resultmodel.CustomerInfoResult;
import com.example.dudao.sociality.bean.submitmodel.CreateGroupPermissionSubModel;
import com.example.dudao.sociality.bean.submitmodel.MessagsNoticeSubmit;
import com.google.gson.Gson;

public class PMine extends XPresent<MineFragment> {


    /**
     * 获取个人信息
     */
    public void getMineInfo(String userId, String token) {
        // The profile request carries only the user id and token, packed in a model class taken
        // from the group-permission feature.
        CreateGroupPermissionSubModel baseModel = new CreateGroupPermissionSubModel(userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(baseModel);
        Api.getGankService()
                .getPersonalInfo(json)
                .compose(XApi.<PersonalInfoResult>getApiTransformer())
                .compose(XApi.<PersonalInfoResult>getScheduler())
                .compose(getV().<PersonalInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonalInfoResult>() {
                    @Override
                    public void onNext(PersonalInfoResult personalInfoResult) {
                        // Putting the constant first keeps a null status from throwing. Any status
                        // other than "1" ends the call silently, with neither the success nor the
                        // failure callback reaching the fragment.
                        if ("1".equals(personalInfoResult.getStatus())) {
                            getV().persaonalInfodata(personalInfoResult.getRows());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Network and transformer errors are handed over whole, so the fragment
                        // can inspect the NetError itself.
                        getV().getPersaonalInfoFail(error);
                    }
                });

    }

    /**
     * 获取消息数量
     *
     * @param userId
     * @param token
     */
    public void getMessageNum(String userId, String token) {
        // The message-count request, like the profile request, is built from only the user id and
        // token.
        MessagsNoticeSubmit submit = new MessagsNoticeSubmit(userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submit);
        Api.getGankService()
                .getMsgNum(json)
                .compose(XApi.<MessageNumModel>getApiTransformer())
                .compose(XApi.<MessageNumModel>getScheduler())
                .compose(this.<MessageNumModel>getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MessageNumModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only logged, so the fragment keeps whatever count it showed
                        // before.
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(MessageNumModel messageNumModel) {
                        // Only the total is passed on, not the whole result model.
                        getV().showMsgNumSuccess(messageNumModel.getTotal());
                    }
                });

    }

    public void getCustomerId() {
        // The help-type submit is built with no arguments, so this request sends no user id or
        // token.
        PersonalCencerHelpTypeSubmit submit = new PersonalCencerHelpTypeSubmit();
        Gson gson = new Gson();
        String json = gson.toJson(submit);
        Api.getGankService()
                .getCustomerId(json)
                .compose(XApi.<CustomerInfoResult>getApiTransformer())
                .compose(XApi.<CustomerInfoResult>getScheduler())
                .compose(this.<CustomerInfoResult>getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CustomerInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getHelpMessage", error.getMessage());
                    }

                    @Override
                    public void onNext(CustomerInfoResult customerInfoResult) {
                        // Only the customer part of the result reaches the fragment, and a failure
                        // is only logged.
                        getV().getCustomerSucess(customerInfoResult.getCustomer());
                    }
                });
    }


    public void getCustomerPhone(){
        // The data bean carries a fixed "0" on every call, so no caller input shapes this request.
        GetPhoneSubmit submit=new GetPhoneSubmit(new GetPhoneSubmit.DataBean("0"));
        Gson gson = new Gson();
        String json = gson.toJson(submit);
        Api.getGankService()
                .getCustomerTel(json)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .compose(this.<CustomerPhoneResult>getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CustomerPhoneResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getHelpMessage", error.getMessage());
                    }
                    @Override
                    public void onNext(CustomerPhoneResult customerPhoneResult) {
                        getV().getCustomerTelSucess(customerPhoneResult.getTelephone());
                    }
                });
    }


    public void exchangeCoin(String userId,String token,String coin){
        // The coin amount travels as a string inside the data bean, while the user id and token
        // sit at the outer level.
        ExchangeCoinSubmit submit = new ExchangeCoinSubmit(new ExchangeCoinSubmit.DataBean(coin),userId ,token);
        Gson gson = new Gson();
        String json = gson.toJson(submit);
        Api.getGankService()
                .getExchangeCoin(json)
                .compose(XApi.<ExchangeCoinResult>getApiTransformer())
                .compose(XApi.<ExchangeCoinResult>getScheduler())
                .compose(this.<ExchangeCoinResult>getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ExchangeCoinResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The fragment is notified before the log line and receives no error
                        // detail, only the fact that the exchange failed.
                        getV().ExchangeCoinFail();
                        XLog.e("modifyNickName", error.getMessage());
                    }
                    @Override
                    public void onNext(ExchangeCoinResult baseModel) {
                        // On success the fragment receives the coin value read from the response
                        // model.
                        getV().ExchangeCoinSuccess(baseModel.getCoin());
                    }
                });

    }

}
